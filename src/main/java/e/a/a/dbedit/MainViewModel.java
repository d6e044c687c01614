package e.a.a.dbedit;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped state shared by MainActivity, MemorizeFragment and RecallFragment.
 */
public final class MainViewModel extends ViewModel {
    /** Whether MainActivity inflated the two-pane layout, the one holding det_cl. */
    public boolean isDetLayoutPresent;
}
