package app.glide.majorlist

/** The row class under the name the mnemonic CSV screen uses. */
typealias MnemonicPair = MajorListItem
