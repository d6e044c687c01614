package app.glide;

import com.dorvebex.mjsystem.R;

/**
 * The view ids the screens look up: ViewIds.x is R.id.x.
 */
public final class ViewIds {
    public static final int back_btn = R.id.back_btn;
    public static final int correct_tv = R.id.correct_tv;
    public static final int db_edit_recycler_view = R.id.db_edit_recycler_view;
    public static final int default_word_tv = R.id.default_word_tv;
    public static final int download_mnemonics_btn = R.id.download_mnemonics_btn;
    public static final int fast_jump_cl = R.id.fast_jump_cl;
    public static final int forward_btn = R.id.forward_btn;
    public static final int help_text_wv = R.id.help_text_wv;
    public static final int mnemonic_iv = R.id.mnemonic_iv;
    public static final int number_tv = R.id.number_tv;
    public static final int phonetic_wv = R.id.phonetic_wv;
    public static final int position_sb = R.id.position_sb;
    public static final int recall_number_tv = R.id.recall_number_tv;
    public static final int settings_btn = R.id.settings_btn;
    public static final int timer_btn = R.id.timer_btn;
    public static final int upload_mnemonics_btn = R.id.upload_mnemonics_btn;
    public static final int wrong_tv = R.id.wrong_tv;
}
