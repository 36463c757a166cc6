/*
 * Holds one app update record: package name, version name and numeric codes, update time, size,
 * system, minimum SDK level, description, download address, two update flags and a permission
 * list. Each field has a plain getter and setter. The String getters pass the stored value through
 * StringTool.getNoNullString, while the int, boolean and list getters return the field exactly as
 * stored. The field is named packageX because package is a reserved Java word.
 */
package com.norridex.duke.duke_common.model.update;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.google.gson.annotations.SerializedName;
import com.evnoto.util.StringTool;

import java.util.List;

public class Version extends BaseEntity {

    /**
     * Java serialization compares this id when reading a stored instance, so changing it makes
     * earlier serialized Version objects unreadable.
     */
    private static final long serialVersionUID = 8020477397903663776L;

    /**
     * @see com.google.gson.annotations.SerializedName 设置java字段名和json字段名不同的映射关系
     */
    @SerializedName(value = "package")
    private String packageX;
    private String version;
    private int version_code;
    private int revision_code;
    private int update_time;
    private int size;
    private String system;
    private int minSdkVersion ;
    private String description;
    private String download_url;
    /**
     * Primitive fields start at 0 or false, so a record whose flags were never set reads as
     * neither forced nor an update.
     */
    private boolean is_force_update;
    private boolean is_update;
    private List<String> permissions;


    public String getPackageX() {
        // Setters store whatever they receive, null included; only the String getters route the
        // value through StringTool.
        return StringTool.getNoNullString(packageX);
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getVersion() {
        return StringTool.getNoNullString(version);
    }


    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getRevision_code() {
        return revision_code;
    }

    public void setRevision_code(int revision_code) {
        this.revision_code = revision_code;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSystem() {
        return StringTool.getNoNullString(system);
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public String getDescription() {
        return StringTool.getNoNullString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownload_url() {
        return StringTool.getNoNullString(download_url);
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public boolean isIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public boolean isIs_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    /**
     * Returns the stored list reference itself, so changes made by the caller alter this object,
     * and it stays null until set.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }


    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so an unset String field
        // prints as null here.
        return "Version{" +
                "packageX='" + packageX + '\'' +
                ", version='" + version + '\'' +
                ", version_code=" + version_code +
                ", revision_code=" + revision_code +
                ", update_time=" + update_time +
                ", size=" + size +
                ", system='" + system + '\'' +
                ", minSdkVersion=" + minSdkVersion +
                ", description='" + description + '\'' +
                ", download_url='" + download_url + '\'' +
                ", is_force_update=" + is_force_update +
                ", is_update=" + is_update +
                ", permissions=" + permissions +
                '}';
    }
}
