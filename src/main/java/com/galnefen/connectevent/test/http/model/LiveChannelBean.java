/*
 * Serializable data holder for one live channel: ids, names, stream and share URLs, interactive
 * settings, nested cover info and a list of play URLs. Getter/setter pairs follow bean naming, so
 * a property-based JSON mapper such as fastjson can fill each field from a key of the same name.
 * toString dumps every field for logging.
 */
package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;
import java.util.List;

public class LiveChannelBean implements Serializable {

    /**
     * Primitive fields default to 0 when the source omits them, so an absent value cannot be told
     * apart from a real 0.
     */
    private int id;
    private String name;
    private String pushstreamurl;
    private String channelnumber;
    private String channelnumber2;
    private String appKey;
    private String interactivenumber;
    /**
     * Stays null when no cover info is supplied.
     */
    private AttinfoBean attinfo;
    private String sharepageurl;
    private String creator;
    /**
     * Also a primitive int, so an omitted value reads as 0, the same as delayseconds below.
     */
    private int interactivemode;
    private int delayseconds;
    /**
     * Null when absent, which toString prints as "null". Java serialization of the channel needs
     * the list's implementation to be Serializable as well.
     */
    private List<PlayurlsBean> playurls;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPushstreamurl() {
        return pushstreamurl;
    }

    public void setPushstreamurl(String pushstreamurl) {
        this.pushstreamurl = pushstreamurl;
    }

    public String getChannelnumber() {
        return channelnumber;
    }

    public void setChannelnumber(String channelnumber) {
        this.channelnumber = channelnumber;
    }

    public String getChannelnumber2() {
        return channelnumber2;
    }

    public void setChannelnumber2(String channelnumber2) {
        this.channelnumber2 = channelnumber2;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInteractivenumber() {
        return interactivenumber;
    }

    public void setInteractivenumber(String interactivenumber) {
        this.interactivenumber = interactivenumber;
    }

    public AttinfoBean getAttinfo() {
        return attinfo;
    }

    public void setAttinfo(AttinfoBean attinfo) {
        this.attinfo = attinfo;
    }

    public String getSharepageurl() {
        return sharepageurl;
    }

    public void setSharepageurl(String sharepageurl) {
        this.sharepageurl = sharepageurl;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getInteractivemode() {
        return interactivemode;
    }

    public void setInteractivemode(int interactivemode) {
        this.interactivemode = interactivemode;
    }

    public int getDelayseconds() {
        return delayseconds;
    }

    public void setDelayseconds(int delayseconds) {
        this.delayseconds = delayseconds;
    }

    public List<PlayurlsBean> getPlayurls() {
        return playurls;
    }

    public void setPlayurls(List<PlayurlsBean> playurls) {
        this.playurls = playurls;
    }

    @Override
    public String toString() {
        // attinfo prints with Object's default class@hash form because AttinfoBean defines no
        // toString. playurls prints through each PlayurlsBean.toString.
        return "LiveChannelBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pushstreamurl='" + pushstreamurl + '\'' +
                ", channelnumber='" + channelnumber + '\'' +
                ", channelnumber2='" + channelnumber2 + '\'' +
                ", appKey='" + appKey + '\'' +
                ", interactivenumber='" + interactivenumber + '\'' +
                ", attinfo=" + attinfo +
                ", sharepageurl='" + sharepageurl + '\'' +
                ", creator='" + creator + '\'' +
                ", interactivemode=" + interactivemode +
                ", delayseconds=" + delayseconds +
                ", playurls=" + playurls +
                '}';
    }

    /**
     * Cover image URLs in a full and a small size. It implements Serializable so the enclosing
     * channel can be serialized with it.
     */
    public static class AttinfoBean implements Serializable {

        private String coverurl;
        private String smallcoverurl;

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getSmallcoverurl() {
            return smallcoverurl;
        }

        public void setSmallcoverurl(String smallcoverurl) {
            this.smallcoverurl = smallcoverurl;
        }
    }

    /**
     * One playback entry pairing a stream type string with its URL. Its toString is used when the
     * enclosing channel prints its playurls list.
     */
    public static class PlayurlsBean implements Serializable {

        private String streamtype;
        private String url;

        public String getStreamtype() {
            return streamtype;
        }

        public void setStreamtype(String streamtype) {
            this.streamtype = streamtype;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "PlayurlsBean{" +
                    "streamtype='" + streamtype + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
