package aero.aeron.api.room.dao;

import aero.aeron.api.models.RoleModelList;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Flight roles (PIC, co-pilot, ...). REPLACE makes a role fetched again overwrite the old row.
 */
@Dao
public interface RolesDao {
    /**
     * One transaction for the whole list, so a failing role leaves none of it stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<RoleModelList.RoleModel> roles);

    /**
     * Returns roles in no specified order; an empty table gives an empty list.
     */
    @Query("SELECT * FROM roles")
    List<RoleModelList.RoleModel> getRoles();

    /**
     * Returns null when no role has that id.
     */
    @Query("SELECT * FROM roles WHERE id = :id")
    RoleModelList.RoleModel getRoleById(String id);
}
