package app.rto

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import kotlinx.coroutines.flow.Flow

/**
 * The RTOs kept on the device (table `rtos`), the most recently picked first.
 */
@Dao
interface RtoDao {
    @Query("SELECT * FROM rtos ORDER BY last_click DESC")
    fun fetchAll(): List<RTOEntity>

    @Query("SELECT * FROM rtos ORDER BY last_click DESC")
    fun observeAll(): LiveData<List<RTOEntity>>

    @Query("SELECT * FROM rtos ORDER BY last_click DESC")
    fun getAll(): Flow<List<RTOEntity>>

    /** The RTO with this name, ignoring case, or null. */
    @Query("SELECT * FROM rtos WHERE name = :name COLLATE NOCASE LIMIT 1")
    fun findByName(name: String): RTOEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rto: RTOEntity)

    /** Stores the RTOs, replacing those with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(rtos: List<RTOEntity>)

    @Query("DELETE FROM rtos")
    fun deleteAll()
}
