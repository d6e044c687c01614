package app.glide;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dorvebex.mjsystem.MemorizeFragment;

import e.a.a.dbedit.MainViewModel;

public final class MemorizeValueDialogListener implements DialogInterface.OnClickListener {
    public final MemorizeFragment fragment;
    public final EditText input;
    public MemorizeValueDialogListener(MemorizeFragment memorizeFragment, EditText editText) {
        this.fragment = memorizeFragment;
        this.input = editText;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        // Empty input, or text that is no number such as ".", leaves the timer unchanged. The text
        // is read as seconds and stored as whole milliseconds, e.g. "1.5" becomes 1500.
        if (input.getText().toString().length() > 0) {
            MainViewModel viewModel = fragment.getViewModel();
            try {
                viewModel.delayMillis = (long) (Double.parseDouble(
                        input.getText().toString()) * 1000);
            } catch (NumberFormatException e) {
                // Not a number: the timer keeps its value
            }
        }
    }
}
