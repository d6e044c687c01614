package app.glide

import app.glide.majorlist.MnemonicPair

/** A row built with named arguments, which the Java constructor can't take. */
fun MajorListItem(id: Long?, mjNumber: String, defaultWord: String, defaultImage: String, overrideWord: String, overrideImage: String) =
    MnemonicPair(id, mjNumber, defaultWord, defaultImage, overrideWord, overrideImage)
