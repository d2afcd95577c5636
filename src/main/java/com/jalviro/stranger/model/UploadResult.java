/*
 * Parses an upload reply. The "type" code, mapped through UploadOptions, picks which URL array to
 * read. Pictures become ImageInfo objects plus the raw array text, and audio and video become
 * plain URL lists. Any other option reads nothing.
 */
package com.jalviro.stranger.model;

import java.util.ArrayList;

import com.jalviro.httplibrary.UploadOptions;
import com.jalviro.log.Logger;
import com.jalviro.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadResult extends BaseResult{
    //上传类型
    private int type;

    //上传成功的图片地址JSON字符串
    private String imageJson;

    //上传成功的图片对象列表
    private ArrayList imageList= new ArrayList();

    //上传成功的语音地址列表
    private ArrayList audioUrls= new ArrayList();
    //上传成功的视频地址列表
    private ArrayList videoUrls= new ArrayList();

    /**
     * Shared by audio and video: clears the target list when the array exists, then adds each
     * element's "url", or "" if that key is absent.
     */
    private void parseUrls(JSONArray array,ArrayList urlList){
        if(array!=null){
            urlList.clear();

            int len = array.length();
            for (int i = 0; i < len; ++i) {
                try{
                    JSONObject object =  array.getJSONObject(i);
                    String url=JsonUtils.getString(object,"url","");

                    urlList.add(url);
                }catch (Exception e){
                    // A non-object element is logged and skipped.
                    Logger.debug("FamiliarStranger","UploadResult parseJson(...) imgurl err|"+e.toString(),e);
                }
            }
        }
    }

    public String getImageJson() {
        return imageJson;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A missing type defaults to 0 before mapping.
        type=JsonUtils.getInt(json,"type",0);
        switch (UploadOptions.fromCode(type)){
            case PIC:
                JSONArray array = JsonUtils.getJsonArray(json, "imgurl", (JSONArray)null);
                if(array!=null){
                    // Raw JSON text of the whole array, kept for getImageJson.
                    imageJson=array.toString();

                    int len = array.length();
                    for (int i = 0; i < len; ++i) {
                        try{
                            JSONObject object = (JSONObject) array.getJSONObject(i);
                            ImageInfo imageInfo= new ImageInfo();
                            imageInfo.parseJson(object);
                            // Appended without clearing first, unlike the audio and video lists.
                            imageList.add(imageInfo);
                        }catch (Exception e){
                            // Bad elements are logged and skipped; the rest still load.
                            Logger.debug("FamiliarStranger","UploadResult parseJson(...) imgurl err|"+e.toString(),e);
                        }
                    }
                }
                break;
            case AUDIO:
                parseUrls(JsonUtils.getJsonArray(json, "audiourl", (JSONArray)null),audioUrls);
                break;
            case VIDEO:
                // The server key is spelled "vediourl".
                parseUrls(JsonUtils.getJsonArray(json, "vediourl", (JSONArray)null),videoUrls);
                break;
        }
    }
}
