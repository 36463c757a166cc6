/*
 * Stores and reads article beans through an ORMLite DAO taken from the shared DatabaseHelper
 * singleton. The constructor fetches the DAO once, and every other method calls it. Each method
 * catches SQLException, prints the trace and returns null, 0 or nothing instead of throwing.
 * updateField skips the mapped entity and issues a raw UPDATE for one column, keyed by the bean's
 * article id.
 */
package com.norridex.duke.duke_common.database;

import android.content.Context;

import com.norridex.duke.duke_common.model.article.AticleBean;
import com.j256.ormlite.dao.Dao;
import com.evnoto.util.LogUtils;

import java.sql.SQLException;
import java.util.List;

public class ArticleDao<T> {
    private DatabaseHelper helper;
    private Dao<AticleBean, Integer> dao;
    private Context context;

    public ArticleDao(Context context) {
        this.context = context;
        // If the helper or DAO lookup fails, dao stays null and the error is only logged.
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(AticleBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtils.e("AticleDao_e"+e.getMessage());
        }
    }

    public void insert(AticleBean bean){
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * ORMLite inserts the row when its id is not yet in the table and updates the existing row
     * otherwise.
     */
    public void saveOrUpdate(AticleBean bean){
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<AticleBean> queryAll(){
        List<AticleBean> beans = null;
        try {
            beans = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * When several rows share the article id, only the first match is returned; an empty result
     * gives null.
     */
    public AticleBean findByArticleId(String article_id){
        List<AticleBean> beans = null;
        try {
            beans = dao.queryForEq("article_id",article_id);
            return beans==null||beans.isEmpty()?null:beans.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int delete(AticleBean bean){
        try {
            return dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long count(){
        try {
            return dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void updateField(AticleBean aticleBean,String column,Object value){
        try {
            String articleId = String.valueOf(aticleBean.getArticle_id());
            // A null value needs a literal NULL in the SQL, because binding String.valueOf(null)
            // would store the text "null".
            if (value == null) {
                String sql = "UPDATE 'acticle' SET "+quoteColumn(column)+"=NULL WHERE article_id= ?;";
                LogUtils.e("sql=="+sql);
                dao.updateRaw(sql, articleId);
            } else {
                String sql = "UPDATE 'acticle' SET "+quoteColumn(column)+"=? WHERE article_id= ?;";
                LogUtils.e("sql=="+sql);
                dao.updateRaw(sql, String.valueOf(value), articleId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * The column name goes into the SQL text rather than a parameter, so it is wrapped in double
     * quotes with inner quotes doubled: a"b becomes "a""b".
     */
    private static String quoteColumn(String column) {
        return "\"" + String.valueOf(column).replace("\"", "\"\"") + "\"";
    }
}
