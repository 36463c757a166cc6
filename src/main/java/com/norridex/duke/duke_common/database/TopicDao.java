/*
 * Stores and reads topic beans through an ORMLite DAO fetched once from the shared DatabaseHelper.
 * Each method wraps one DAO call and swallows SQLException after printing it, so failures show up
 * as null, 0 or a silent no-op. updateField writes a single column of the topic table with raw
 * SQL, matched on the bean's topic id.
 */
package com.norridex.duke.duke_common.database;

import android.content.Context;

import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.j256.ormlite.dao.Dao;
import com.evnoto.util.LogUtils;

import java.sql.SQLException;
import java.util.List;

public class TopicDao<T> {
    private DatabaseHelper helper;
    private Dao<TopicBean, Integer> dao;
    private Context context;

    public TopicDao(Context context) {
        this.context = context;
        try {
            // A failed lookup leaves dao null and is only logged, not rethrown.
            helper = DatabaseHelper.getInstance(context);
            // The DAO comes from the TopicBean class, matching its type.
            dao = helper.getDao(TopicBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
            LogUtils.e("TopicDao_e" + e.getMessage());
        }
    }

    public void insert(TopicBean bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveOrUpdate(TopicBean bean) {
        try {
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<TopicBean> queryAll() {
        List<TopicBean> beans = null;
        try {
            beans = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * Several rows with the same topic id yield only the first; no match yields null.
     */
    public TopicBean findByTopicId(String topic_id) {
        List<TopicBean> beans = null;
        try {
            beans = dao.queryForEq("topic_id", topic_id);
            return beans == null || beans.isEmpty() ? null : beans.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ORMLite matches the row by the bean's id field and returns how many rows were removed; 0
     * also covers an error.
     */
    public int delete(TopicBean bean) {
        try {
            return dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long count() {
        try {
            return dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void updateField(TopicBean topicBean, String column, Object value) {
        try {
            // Whatever type getTopic_id returns, the id is bound as its String.valueOf text in
            // both SQL forms.
            String topicId = String.valueOf(topicBean.getTopic_id());
            // A null value is written as a literal NULL, because binding String.valueOf(null)
            // would store the four-letter text "null" instead.
            if (value == null) {
                String sql = "UPDATE 'topic' SET " + quoteColumn(column) + "=NULL WHERE topic_id= ?;";
                LogUtils.e("sql==" + sql);
                dao.updateRaw(sql, topicId);
            } else {
                String sql = "UPDATE 'topic' SET " + quoteColumn(column) + "=? WHERE topic_id= ?;";
                LogUtils.e("sql==" + sql);
                dao.updateRaw(sql, String.valueOf(value), topicId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Quotes the identifier and doubles any quote inside it, so a"b becomes "a""b" and cannot end
     * the quoted name early.
     */
    private static String quoteColumn(String column) {
        return "\"" + String.valueOf(column).replace("\"", "\"\"") + "\"";
    }
}
