/*
 * Gives every View one accessor per widget of the fragment_recall layout. Each accessor runs
 * findViewById on its receiver at every read and caches nothing, so reading one in a loop repeats
 * the search. Read them from the fragment's root view: on a receiver that doesn't hold the id,
 * findViewById returns null, and the non-null declared type turns that null into an exception.
 */
package kotlinx.android.synthetic.main.fragment_recall.view

import android.inputmethodservice.KeyboardView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.dorvebex.mjsystem.R

/** The views of fragment_recall, found by id under the root they are read from. */
val View.recall_default_word_tv: TextView get() = findViewById(R.id.recall_default_word_tv)
val View.recall_mnemonic_iv: ImageView get() = findViewById(R.id.recall_mnemonic_iv)
val View.recall_position_bar: SeekBar get() = findViewById(R.id.recall_position_bar)
val View.number_pad_keyboardview: KeyboardView get() = findViewById(R.id.number_pad_keyboardview)
val View.recall_number_tv: TextView get() = findViewById(R.id.recall_number_tv)
val View.recall_back_btn: ImageButton get() = findViewById(R.id.recall_back_btn)
val View.recall_forward_btn: ImageButton get() = findViewById(R.id.recall_forward_btn)
val View.timer_btn: ImageButton get() = findViewById(R.id.timer_btn)
val View.speech_btn: ImageButton get() = findViewById(R.id.speech_btn)
val View.stats_btn: ImageButton get() = findViewById(R.id.stats_btn)
val View.settings_btn: ImageButton get() = findViewById(R.id.settings_btn)
val View.correct_tv: TextView get() = findViewById(R.id.correct_tv)
val View.wrong_tv: TextView get() = findViewById(R.id.wrong_tv)
