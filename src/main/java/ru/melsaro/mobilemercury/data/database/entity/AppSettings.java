/*
 * Room entity for one row of app settings: how many days of VSD records to show, an overdue day
 * count, and whether overdue handling is on. Values come in through the two-argument constructor
 * or the setters and go out through the getters. Room maps each field to the named column of the
 * table it derives from the class name.
 */
package ru.melsaro.mobilemercury.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AppSettings {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    @ColumnInfo(name = "days_count_for_show_vsd")
    private int daysCountForShowVsd;
    @ColumnInfo(name = "days_count_overdue")
    private int daysCountOverdue;
    @ColumnInfo(name = "enabled_overdue")
    private boolean enabledOverdue;

    public AppSettings() {
    }

    /**
     * Sets only the two counts. id stays 0, so Room assigns a fresh key on insert, and
     * enabledOverdue stays false until setEnabledOverdue is called.
     */
    public AppSettings(int daysCountForShowVsd, int daysCountOverdue) {
        this.daysCountForShowVsd = daysCountForShowVsd;
        this.daysCountOverdue = daysCountOverdue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDaysCountForShowVsd() {
        return daysCountForShowVsd;
    }

    public void setDaysCountForShowVsd(int daysCount) {
        this.daysCountForShowVsd = daysCount;
    }

    public int getDaysCountOverdue() {
        return daysCountOverdue;
    }

    public void setDaysCountOverdue(int daysCountOverdue) {
        this.daysCountOverdue = daysCountOverdue;
    }

    public void setEnabledOverdue(boolean enabledOverdue) {
        this.enabledOverdue = enabledOverdue;
    }

    public boolean getEnabledOverdue() { return enabledOverdue; }
}
