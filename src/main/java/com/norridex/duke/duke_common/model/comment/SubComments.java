/*
 * Wraps a list of VideoCommentStruct in its own ArrayList copy and numbers each element's floor
 * from 1 upward in list order. A null input leaves the list null: size then gives 0 and iterator
 * gives null, while get and getFloorNum throw NullPointerException.
 */
package com.norridex.duke.duke_common.model.comment;

import com.norridex.duke.duke_common.model.VideoCommentStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 二级评论实体结构
 */

public class SubComments {


    private List<VideoCommentStruct> list;

    public SubComments(List<VideoCommentStruct> list) {
        if(list!=null) {
            // The ArrayList copy only copies references, so setFloorNum below also changes the
            // caller's element objects.
            this.list = new ArrayList<VideoCommentStruct>(list);
            for (int i = 0; i < this.list.size(); i++) {
                this.list.get(i).setFloorNum(i + 1);
            }
        }else{
            this.list=null;
        }
    }

    public int size(){
        return list==null?0:list.size();
    }

    public int getFloorNum(){
        // Reads the floor of the last element, which the constructor set to the list size; for
        // example, three comments give 3. An empty list makes list.get(-1) throw.
        return list.get(list.size()-1).getFloorNum();
    }

    public VideoCommentStruct get(int i){
        return list.get(i);
    }

    public Iterator<VideoCommentStruct> iterator(){
        return list==null?null:list.iterator();
    }



}
