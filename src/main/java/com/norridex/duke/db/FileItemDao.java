/*
 * Gives one shared, ORMLite-backed access point to the FileItem table, created on first use from
 * the application context through DatabaseHelper.getHelper. Items are tied to articles by the
 * article_id column. getFileItemWithAticle also reloads the linked article from the AticleBean
 * table, while the other methods query, save or delete items directly. Each method catches
 * SQLException, prints it, and returns null, false or 0 instead of throwing. If getDao fails in
 * the constructor, fileItemDaoOpe stays null and later calls throw NullPointerException.
 */
package com.norridex.duke.db;

import android.content.Context;

import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.FileItem;
import com.evnoto.util.ObjTool;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class FileItemDao{
	private static FileItemDao instance;
	private DatabaseHelper helper;
    private Dao<FileItem, Integer> fileItemDaoOpe;
    
    
    /**
     * Created lazily on the first call; later calls return the same object, so every caller shares
     * one helper and one Dao.
     */
    public static FileItemDao getInstance() {
		if (instance == null) {
			instance = new FileItemDao(CustomApplication.getInstance());
		}
		return instance;
	}

    private FileItemDao(Context context) {
        try {
            helper = DatabaseHelper.getHelper(context);
            fileItemDaoOpe = helper.getDao(FileItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

	// 增加单个
	public void add(FileItem fileItem) {
		try {
			fileItemDaoOpe.create(fileItem);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 根据文件ID 刷新二级数据
	 */
	public FileItem getFileItemWithAticle(int id){
		FileItem fileitem = null;
		try {
			// queryForId returns null for an unknown id, in which case the refresh is skipped
			// and null is returned.
			fileitem = fileItemDaoOpe.queryForId(id);
			if (fileitem != null) {
				Dao<AticleBean,Integer> aticleDao = helper.getDao(AticleBean.class);
				// refresh loads the article's columns into the object held by the item, matched by
				// its id, so the returned FileItem carries the full article rather than only its
				// key.
				aticleDao.refresh(fileitem.getActicle());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return fileitem;
	}
	
	public FileItem get(int id ) {
		FileItem fileitem = null;
		try {
			fileitem = fileItemDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return fileitem;
	}
	/*
	 * 获取文章对应的文件
	 */
	public List<FileItem> listByActicleId(String  acticleId){
		List<FileItem> list = null;
		try {
			// Gives every item whose article_id equals acticleId, or an empty list when none
			// match; null only when the query throws.
			list = fileItemDaoOpe.queryBuilder().where().eq("article_id", acticleId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
		
	}
	/**
	 * 获取进度未到100且有图片路径的文件
	 * @return 
	 */
	public List<FileItem> qureyUnLoadover() {
		List<FileItem> list = null;
		
		try {
			QueryBuilder<FileItem, Integer> queryBuilder = fileItemDaoOpe.queryBuilder();
			Where<FileItem, Integer> where = queryBuilder.where();
			where.and(where.ne("progress", 100), where.isNotNull("imagePath"));
			list = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	// 增加或更新单个
	public boolean saveOrUpdate(FileItem next) {
		try {
			// A null item never reaches the database and gives false. Otherwise createOrUpdate
			// inserts the item when its id is absent and updates the row when it is present, and
			// true means only that no SQLException was thrown.
			if (next!=null) {
				fileItemDaoOpe.createOrUpdate(next);
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean deleteAllById(String article_id){
		boolean b =false;
		try {
			// When ObjTool.isNotNull rejects the id, nothing is deleted and false is returned.
			// true means the delete ran, even if no row matched.
			if (ObjTool.isNotNull(article_id)) {
				DeleteBuilder<FileItem, Integer> deleteBuilder = fileItemDaoOpe.deleteBuilder();
				deleteBuilder.where().eq("article_id", article_id);
				deleteBuilder.delete();
				b = true;
			}
		} catch (SQLException e) {
			
			e.printStackTrace();
		}
		return b;
	}
	
	private int delete(String fileItemId){
		int deleteId = 0;
		try {
			DeleteBuilder<FileItem, Integer> deleteBuilder = fileItemDaoOpe.deleteBuilder();
			deleteBuilder.where().eq("id", fileItemId);
			deleteId = deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deleteId;
	}
	/**
	 * 查询所有数据
	 * @return
	 */
	public List<FileItem> qureyAll(){
		List<FileItem> list  = null;
		try {
			list = fileItemDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	public void update(FileItem imgitem) {
		try {
			fileItemDaoOpe.update(imgitem);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
}
