package app.glide.majorlist

/** The row's fields under the names the item editor uses. */
val MajorListItem.number: String
    get() = mjNumber
val MajorListItem.word: String
    get() = defaultWord
var MajorListItem.wordOverride: String
    get() = overrideWord
    set(value) { overrideWord = value }
val MajorListItem.imagePath: String
    get() = defaultImage
val MajorListItem.imageOverride: String
    get() = overrideImage

/** A copy of the row with another override word. */
fun MajorListItem.copy(wordOverride: String = overrideWord) =
    MajorListItem(id, mjNumber, defaultWord, defaultImage, wordOverride, overrideImage)
