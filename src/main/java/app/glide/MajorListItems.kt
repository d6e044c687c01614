package app.glide

import app.glide.majorlist.MnemonicPair

/** A row built with the argument names the Kotlin callers use: mjWord and filename are defaultWord and defaultImage. */
fun MajorListItem(id: Long?, mjNumber: String, mjWord: String, filename: String, overrideWord: String, overrideImage: String) =
    MnemonicPair(id, mjNumber, mjWord, filename, overrideWord, overrideImage)
