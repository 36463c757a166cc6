package com.norridex.duke.db;

import android.content.Context;

import com.norridex.duke.model.AticleBean;
import com.j256.ormlite.dao.Dao;
import com.evnoto.util.LogUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * DAO over the AticleBean table; the type parameter T is never used. If opening the helper or DAO
 * fails, aticleDaoOpe stays null and every later call throws NullPointerException.
 */
public class AticleDao<T> {
    private DatabaseHelper helper;
    private Dao<AticleBean, Integer> aticleDaoOpe;
    private Context context;

    public AticleDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            aticleDaoOpe = helper.getDao(AticleBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtils.e("AticleDao_e" + e.getMessage());
        }
    }

    // 增加单个文章
    public void add(AticleBean acitle) {
        try {
            aticleDaoOpe.create(acitle);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 增加或更新单个文章
    public void createOrUpdate(AticleBean acitle) {
        try {
            aticleDaoOpe.createOrUpdate(acitle);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // 查询所有文章
    public List<AticleBean> queryAll() {
        // Stays null when the query throws, so callers must handle null as well as an empty list.
        List<AticleBean> list = null;
        try {
            list = aticleDaoOpe.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Looks up by the article_id column; with several matching rows
     * only the first is returned, and null is returned when none match or the query fails.
     */
    public AticleBean get(String articleId) {
        AticleBean aticle = null;
        try {
            List<AticleBean> list = aticleDaoOpe.queryForEq("article_id", articleId);
            if (list == null || list.isEmpty()) {
                aticle = null;
            } else {
                aticle = list.get(0);
            }
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return aticle;
    }

    // 删除单个文章
    public int delete(AticleBean aticle) {
        // Returns 0 both when no row matched and when the delete threw.
        int delete = 0;
        try {
            delete = aticleDaoOpe.delete(aticle);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return delete;
    }


    public long getCount() {
        long count = 0;
        try {
            count = aticleDaoOpe.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }


    public void updateState(AticleBean bean, String columnName, Object value) {
        try {
            // columnName and value are concatenated into the SQL unquoted, so a String value must
            // already carry its own quotes; only article_id is bound as a parameter.
            String sql = "UPDATE 'acticle' SET "+columnName+"="+value+" WHERE article_id= ?;";
            LogUtils.e("sql=="+sql);
            aticleDaoOpe.updateRaw(sql, String.valueOf(bean.getArticle_id()));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
