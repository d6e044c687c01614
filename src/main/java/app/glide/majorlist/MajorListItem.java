package app.glide.majorlist;

/**
 * One row of major_list. The public fields map to id, number, default_word, default_image,
 * override_word and override_image.
 */
public final class MajorListItem {
  public Long id;

  public String mjNumber;

  public String defaultWord;

  public String defaultImage;

  public String overrideWord;

  public String overrideImage;

  /**
   * Only id is unchecked. It may be null for an item that has not been stored yet.
   */
  public MajorListItem(Long id, String mjNumber, String defaultWord, String defaultImage,
                       String overrideWord, String overrideImage) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mjNumber, "mjNumber");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultWord, "defaultWord");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultImage, "defaultImage");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overrideWord, "overrideWord");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overrideImage, "overrideImage");
    this.id = id;
    this.mjNumber = mjNumber;
    this.defaultWord = defaultWord;
    this.defaultImage = defaultImage;
    this.overrideWord = overrideWord;
    this.overrideImage = overrideImage;
  }

  public final void setOverrideWord(String overrideWord) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overrideWord, "<set-?>");
    this.overrideWord = overrideWord;
  }

  /** The number under the name the recall screen reads. */
  public final String getNumber() {
    return mjNumber;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MajorListItem)) return false;
    final MajorListItem other_ = (MajorListItem) other;
    // All six fields take part, including id. Two items with the same content but different ids
    // are unequal.
    return kotlin.jvm.internal.Intrinsics.areEqual(id, other_.id) &&
        kotlin.jvm.internal.Intrinsics.areEqual(mjNumber, other_.mjNumber) &&
        kotlin.jvm.internal.Intrinsics.areEqual(defaultWord, other_.defaultWord) &&
        kotlin.jvm.internal.Intrinsics.areEqual(defaultImage, other_.defaultImage) &&
        kotlin.jvm.internal.Intrinsics.areEqual(overrideWord, other_.overrideWord) &&
        kotlin.jvm.internal.Intrinsics.areEqual(overrideImage, other_.overrideImage);
  }

  @Override
  public int hashCode() {
    // Folds the same fields as equals with multiplier 31, counting null as 0. Example: only id = 1
    // set gives 1·31^5 = 28629151. Because setOverrideWord changes the hash, an item must not be
    // mutated while used as a hash key.
    int _h = 0;
    _h = 31 * _h + (id != null ? id.hashCode() : 0);
    _h = 31 * _h + (mjNumber != null ? mjNumber.hashCode() : 0);
    _h = 31 * _h + (defaultWord != null ? defaultWord.hashCode() : 0);
    _h = 31 * _h + (defaultImage != null ? defaultImage.hashCode() : 0);
    _h = 31 * _h + (overrideWord != null ? overrideWord.hashCode() : 0);
    _h = 31 * _h + (overrideImage != null ? overrideImage.hashCode() : 0);
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = new StringBuilder();
    _sb.append("MajorListItem(");
    _sb.append("id=");
    _sb.append(id);
    _sb.append(", mjNumber=");
    _sb.append(mjNumber);
    _sb.append(", defaultWord=");
    _sb.append(defaultWord);
    _sb.append(", defaultImage=");
    _sb.append(defaultImage);
    _sb.append(", overrideWord=");
    _sb.append(overrideWord);
    _sb.append(", overrideImage=");
    _sb.append(overrideImage);
    _sb.append(")");
    return _sb.toString();
  }
}
