package app.glide.majorlist;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface MajorListTag {

}
