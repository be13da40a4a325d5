/*
 * Stores BuildCustomBean rows and returns them sorted in memory rather than by the query. Each
 * public method reads DatabaseHelper.database and is a silent no-op, or returns null, when that
 * handle is missing. Writes take the caller's bean as it is and report failure only by printing
 * the DbException.
 */
package com.android.project.database.dao;

import com.android.project.database.DatabaseHelper;
import com.android.project.db.bean.BuildCustomBean;

import com.android.project.database.DbManager;
import org.xutils.ex.DbException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *
 * FileName:NoteDao
 *
 */
public class NoteDao {
    public NoteDao() {}

    /**
     * Sorts the fetched list in place by buildProjectBeanId read as a long, so "9" comes before
     * "10", where string order would put it after. A value that is null or not a whole number
     * makes Long.parseLong throw NumberFormatException out of this method. Returns null if the
     * handle is missing or the query fails; an empty list is returned unsorted.
     */
    public static List<BuildCustomBean> getSortedNotes() {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {
        } else {
            List notes = queryNotes(dbManager);
            if(notes != null && !notes.isEmpty()) {
                Collections.sort(notes, new Comparator<BuildCustomBean>() {
                    public int compare(BuildCustomBean note1, BuildCustomBean note2) {
                        return Long.compare(Long.parseLong(note1.buildProjectBeanId), Long.parseLong(note2.buildProjectBeanId));
                    }
                });
            }

            return notes;
        }

        return null;
    }

    public static void insertNote(BuildCustomBean note) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(note == null) {

        } else {
            saveNote(dbManager, note);
        }
    }

    public static void deleteNote(BuildCustomBean note) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(note == null) {

        } else {
            deleteNoteRow(dbManager, note);
        }
    }

    public static void updateNote(BuildCustomBean note) {
        DbManager dbManager = DatabaseHelper.database;
        if(dbManager == null) {

        } else if(note == null) {

        } else {
            // Calling saveOrUpdate here, against save in insertNote, is what separates updateNote
            // from insertNote; a null handle or null note skips the call.
            saveOrUpdateNoteRow(dbManager, note);
        }
    }

    private static List<BuildCustomBean> queryNotes(DbManager dbManager) {
        try {
            return dbManager.selector(BuildCustomBean.class).findAll();
        } catch (DbException dbException) {
            dbException.printStackTrace();
            return null;
        }
    }

    private static void saveNote(DbManager dbManager, BuildCustomBean note) {
        try {
            dbManager.save(note);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void deleteNoteRow(DbManager dbManager, BuildCustomBean note) {
        try {
            dbManager.delete(note);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    private static void saveOrUpdateNoteRow(DbManager dbManager, BuildCustomBean note) {
        try {
            dbManager.saveOrUpdate(note);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }
}
