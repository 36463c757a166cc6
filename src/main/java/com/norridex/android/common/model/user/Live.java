package com.norridex.android.common.model.user;

import com.evnoto.util.StringTool;

import java.io.Serializable;

/**
 * Serializable holder of six string fields. Each field is stored as given by its setter and read
 * back through StringTool.getNoNullString.
 */
public class Live implements Serializable {

    private String id;
    private String name;
    private String identify;
    private String description;
    private String status;
    private String order;

    
    /**
     * Every getter routes its raw field through StringTool.getNoNullString, while setters store
     * the argument unchanged. The field itself may therefore hold null even when callers read it
     * only through getters.
     */
    public String getId() {
        return StringTool.getNoNullString(id);
    }

    
    public void setId(String id) {
        this.id = id;
    }

    
    public String getName() {
        return StringTool.getNoNullString(name);
    }

    
    public void setName(String name) {
        this.name = name;
    }

    
    public String getIdentify() {
        return StringTool.getNoNullString(identify);
    }

    
    public void setIdentify(String identify) {
        this.identify = identify;
    }

    
    public String getDescription() {
        return StringTool.getNoNullString(description);
    }

    
    public void setDescription(String description) {
        this.description = description;
    }

    
    public String getStatus() {
        return StringTool.getNoNullString(status);
    }

    
    public void setStatus(String status) {
        this.status = status;
    }

    
    public String getOrder() {
        return StringTool.getNoNullString(order);
    }

    
    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Concatenates the raw fields rather than the getter results, so an unset field prints as
        // null here.
        return "Live{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", identify='" + identify + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
