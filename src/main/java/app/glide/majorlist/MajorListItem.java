/*
 * Holds one major_list row: a nullable id and five string fields, with equals, hashCode and
 * toString based on the values of all six. The constructor and setOverrideWord reject null for the
 * strings they take. All fields are public and mutable, so an item used as a hash key must not
 * change while it is stored.
 */
package app.glide.majorlist;

public final class MajorListItem {
  public Long id;

  public String mjNumber;

  public String defaultWord;

  public String defaultImage;

  public String overrideWord;

  public String overrideImage;

  public MajorListItem(Long id, String mjNumber, String defaultWord, String defaultImage,
                       String overrideWord, String overrideImage) {
    // Only the five strings are checked; id is allowed to be null.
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
    // Direct assignment to the public field bypasses this null check.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(overrideWord, "<set-?>");
    this.overrideWord = overrideWord;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // instanceof is false for null, so equals(null) returns false.
    if (!(other instanceof MajorListItem)) return false;
    final MajorListItem otherItem = (MajorListItem) other;
    // areEqual treats two nulls as equal and otherwise calls equals, so items with the same field
    // values are equal even if they are separate objects.
    return kotlin.jvm.internal.Intrinsics.areEqual(id, otherItem.id) &&
        kotlin.jvm.internal.Intrinsics.areEqual(mjNumber, otherItem.mjNumber) &&
        kotlin.jvm.internal.Intrinsics.areEqual(defaultWord, otherItem.defaultWord) &&
        kotlin.jvm.internal.Intrinsics.areEqual(defaultImage, otherItem.defaultImage) &&
        kotlin.jvm.internal.Intrinsics.areEqual(overrideWord, otherItem.overrideWord) &&
        kotlin.jvm.internal.Intrinsics.areEqual(overrideImage, otherItem.overrideImage);
  }

  @Override
  public int hashCode() {
    // Each field is folded in as hash = 31 * hash + fieldHash, and a null field counts as 0. For
    // example, id 1 with every string null gives 1, then 31, 961 and so on, ending at 28629151.
    int hash = 0;
    hash = 31 * hash + (id != null ? id.hashCode() : 0);
    hash = 31 * hash + (mjNumber != null ? mjNumber.hashCode() : 0);
    hash = 31 * hash + (defaultWord != null ? defaultWord.hashCode() : 0);
    hash = 31 * hash + (defaultImage != null ? defaultImage.hashCode() : 0);
    hash = 31 * hash + (overrideWord != null ? overrideWord.hashCode() : 0);
    hash = 31 * hash + (overrideImage != null ? overrideImage.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    // StringBuilder.append prints a null field as the text null.
    StringBuilder builder = new StringBuilder();
    builder.append("MajorListItem(");
    builder.append("id=");
    builder.append(id);
    builder.append(", mjNumber=");
    builder.append(mjNumber);
    builder.append(", defaultWord=");
    builder.append(defaultWord);
    builder.append(", defaultImage=");
    builder.append(defaultImage);
    builder.append(", overrideWord=");
    builder.append(overrideWord);
    builder.append(", overrideImage=");
    builder.append(overrideImage);
    builder.append(")");
    return builder.toString();
  }
}
