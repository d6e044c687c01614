package app.glide.majorlist

/** A copy of the row with another override word. */
fun MajorListItem.copy(overrideWord: String = this.overrideWord) =
    MajorListItem(id, mjNumber, defaultWord, defaultImage, overrideWord, overrideImage)
