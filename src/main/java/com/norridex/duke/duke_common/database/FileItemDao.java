/*
 * Persists FileItem rows, which link to articles through an article_id column, via one
 * process-wide DAO instance. getInstance builds the singleton lazily from the application context.
 * Each query catches SQLException, prints it and returns null, false or 0 rather than throwing.
 * findById differs from queryById by also reloading the linked article from the article table
 * through the same helper. findUnfinished selects items that have an image path and have not
 * reached progress 100.
 */
package com.norridex.duke.duke_common.database;

import android.content.Context;

import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.evnoto.util.ObjTool;

import java.sql.SQLException;
import java.util.List;

public class FileItemDao {

    private static FileItemDao instance;

    private Dao<FileItem, Integer> dao;

    private DatabaseHelper helper;

    public static FileItemDao getInstance(){
        if(instance==null){
            // The context comes from CommonApplication, so callers need none of their own.
            instance = new FileItemDao(CommonApplication.getAppContext());

        }
        return instance;
    }

    private FileItemDao(Context context) {
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(FileItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(FileItem fileItem) {
        try {
            dao.create(fileItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reloads the linked article from its own table; a missing id returns null.
     */
    public FileItem findById(int id) {
        FileItem fileItem = null;
        try {
            fileItem = dao.queryForId(id);
            if (fileItem == null) {
                return null;
            }
            Dao<AticleBean, Integer> aDao = helper.getDao(AticleBean.class);
            // refresh reads the article row for the linked bean's id and copies its columns into
            // that same object. If the refresh throws, the file item is still returned with its
            // article left as it was.
            aDao.refresh(fileItem.getActicle());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return fileItem;
    }

    public FileItem queryById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<FileItem> findByArticleId(String articleId) {
        try {
            Where<FileItem, Integer> where;
            where = dao.queryBuilder().where();
            where.eq("article_id", articleId);
            // An article with no file items gives an empty list; null means the query failed.
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<FileItem> findUnfinished() {
        try {
            Where<FileItem, Integer> where;
            where = dao.queryBuilder().where();
            where.and(where.ne("progress", 100), where.isNotNull("imagePath"));
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean saveOrUpdate(FileItem fileItem) {
        if (fileItem == null) {
            return false;
        } else {
            try {
                dao.createOrUpdate(fileItem);
                return true;
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public boolean deleteByArticleId(String articleId) {
        try {
            // When ObjTool.isNotNull rejects the id, nothing is deleted and false is returned.
            // After a successful delete, true is returned even if no rows matched.
            if (!ObjTool.isNotNull(articleId)) {
                return false;
            }
            DeleteBuilder<FileItem, Integer> builder = dao.deleteBuilder();
            builder.where().eq("article_id", articleId);
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private int deleteById(String id) {
        try {
            DeleteBuilder<FileItem, Integer> builder = dao.deleteBuilder();
            Where<FileItem, Integer> where = builder.where();
            where.eq("id", id);
            // Returns the number of rows removed, or 0 when the delete fails.
            return builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public List<FileItem> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void update(FileItem fileItem){
        try {
            dao.update(fileItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
