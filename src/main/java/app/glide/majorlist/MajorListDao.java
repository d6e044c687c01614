/*
 * Rows go in one per insert call; getAll returns the whole table.
 */
package app.glide.majorlist;

import java.util.List;

/**
 * The major_list DAO, implemented by MajorListDaoImpl.
 */
public interface MajorListDao {
    void insert(MajorListItem listItem);

    List<MajorListItem> getAll();
}
