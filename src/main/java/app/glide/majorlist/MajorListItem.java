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
    o.n.c.h.e(mjNumber, "mjNumber");
    o.n.c.h.e(defaultWord, "defaultWord");
    o.n.c.h.e(defaultImage, "defaultImage");
    o.n.c.h.e(overrideWord, "overrideWord");
    o.n.c.h.e(overrideImage, "overrideImage");
    this.id = id;
    this.mjNumber = mjNumber;
    this.defaultWord = defaultWord;
    this.defaultImage = defaultImage;
    this.overrideWord = overrideWord;
    this.overrideImage = overrideImage;
  }

  public final void setOverrideWord(String overrideWord) {
    o.n.c.h.e(overrideWord, "<set-?>");
    this.overrideWord = overrideWord;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MajorListItem)) return false;
    final MajorListItem other_ = (MajorListItem) other;
    // All six fields take part, including id. Two items with the same content but different ids
    // are unequal.
    return o.n.c.h.a(id, other_.id) &&
        o.n.c.h.a(mjNumber, other_.mjNumber) &&
        o.n.c.h.a(defaultWord, other_.defaultWord) &&
        o.n.c.h.a(defaultImage, other_.defaultImage) &&
        o.n.c.h.a(overrideWord, other_.overrideWord) &&
        o.n.c.h.a(overrideImage, other_.overrideImage);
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
