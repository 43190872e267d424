/*
 * Fetches video listings, play information and detail extras over HTTP and converts the JSON
 * answers into model objects. Each fetch method builds a URL from a remote center and requests it
 * through AppUtils. A fixed default host is used when that argument is empty, or only when it is
 * null in fetchVideoPlayInfo. The method then either returns parsed objects or fills fields of a
 * holder passed in. parseVideoDetail creates the holders whose url or doubanId the actor,
 * related-video, gossip, picture, story and comment fetchers read. Parse failures are caught and
 * printed, leaving null or a partly filled result instead of an exception.
 */
package net.elnerex.v2.extra.media.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.util.LogUtil;
import net.elnerex.v2.extra.media.parse.ServerUrlParser;

public class VideoDataLoader {

    /**
     * Gets the play-link JSON for uuid from ServerUrlParser and hands it to parseVideoUrls.
     * Returns null when that JSON is empty or is not a JSON object. A reply without a playlinkmap
     * array gives an empty list instead, because parseVideoUrls creates its list before reading
     * the array.
     */
    public final static ArrayList fetchVideoUrls(Context context, String uuid) {
        ArrayList result = null;
        String json = ServerUrlParser.parse(context, uuid);
        LogUtil.log("url", "Serverjson =" + json + ",link=" + uuid);
        if (!TextUtils.isEmpty(json)) {
            result = parseVideoUrls(json);
        }

        return result;
    }

    /**
     * Loads the news categories from remoteCenter plus /news/, reading the item array into
     * NewsType objects. Example: {"item":[{"uuid":"a","name":"Sports"}]} yields one NewsType named
     * Sports with uuid a. A reply that is not an object, or that lacks item, returns null, since
     * the list is only created after item is found.
     */
    public final static ArrayList fetchNewsTypes(String remoteCenter) {
        ArrayList list = null;
        if (TextUtils.isEmpty(remoteCenter)) {
            remoteCenter = "http://cdn.media.example";
        }
        String url = remoteCenter + "/news/";
        String json = new String(AppUtils.requestBytes(url, null, null));

        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                JSONArray array = obj.getJSONArray("item");
                list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String uuid = item.getString("uuid");
                    String name = item.getString("name");
                    // NewsType takes the name first and the uuid second, the reverse of the order
                    // they are read.
                    NewsType type = new NewsType(name, uuid);
                    list.add(type);
                }
            } catch (Exception e) {
                // items parsed before the failure are still returned
                e.printStackTrace();
            }
        }

        return list;
    }
    
    /**
     * Loads one page of videos for a news category. With remoteCenter h, type uuid x and
     * pageNumber 2 the request goes to h/news/?uuid=x&p=2. type must not be null, since its uuid
     * is read before any check. Every returned NewsVideo refers to the same type object passed in.
     */
    public final static ArrayList fetchNewsVideos(NewsType type, int pageNumber, String remoteCenter) {
        ArrayList list = null;
        if (TextUtils.isEmpty(remoteCenter)) {
            remoteCenter = "http://cdn.media.example";
        }
        String url = remoteCenter + "/news/?uuid=" + type.uuid + "&p=" + pageNumber;
        String json = new String(AppUtils.requestBytes(url, null, null));
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                // total_videos is stored only while type.totalVideos is zero or less, so the first
                // page fills it and later pages leave it alone. A missing total_videos throws
                // before the list exists and yields null.
                if (type.totalVideos <= 0) {
                    int total = obj.getInt("total_videos");
                    type.totalVideos = total;
                }
                JSONArray array = obj.getJSONArray("videolist");
                list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String title = item.getString("title");
                    String pic = item.getString("pic");
                    String link = item.getString("link");

                    NewsVideo newsVideo = new NewsVideo(title, pic, link);
                    newsVideo.newsType = type;
                    list.add(newsVideo);
                }
            } catch (Exception e) {
                // items parsed before the failure are still returned
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Loads volume and episode data for a title, retrying up to three times until
     * parseVideoPlayInfo returns an object. Returns null for an empty uuid or when all attempts
     * fail. Only a null remoteCenter is replaced by the default host; an empty one is used as is.
     */
    public final static VideoPlayInfo fetchVideoPlayInfo(String uuid, int sid, int pageNo,
            String remoteCenter) {
        VideoPlayInfo vpi = null;
        if (!TextUtils.isEmpty(uuid)) {
            if (remoteCenter == null) {
                remoteCenter = "http://cdn.media.example";
            }
            String url = remoteCenter + "/api3.0/videovolume.action?uuid=" + uuid + "&vid=" + sid;
            // A positive sid selects a single volume by vid; zero or less asks for a page instead.
            // Example: uuid u, sid 0, pageNo 3 gives videovolume.action?uuid=u&pageNo=3.
            if (sid <= 0) {
                url = remoteCenter + "/api3.0/videovolume.action?uuid=" + uuid + "&pageNo="
                        + pageNo;
            }

            String jsonData = null;
            // up to three attempts until a parsable answer arrives
            for (int i = 0; i < 3; i++) {
                jsonData = AppUtils.requestString(url);
                LogUtil.print("VideoPlayInfo=" + jsonData);
                vpi = parseVideoPlayInfo(jsonData);
                if (vpi != null) {
                    // The requested uuid overwrites the one parsed from the reply's info object.
                    vpi.uuid = uuid;
                    break;
                }
            }
        }
        return vpi;
    }

    /**
     * Requests the interaction config for uuid and parses it with parseVideoDetail. An empty uuid
     * returns null without a request.
     */
    public final static InteractInfo fetchVideoDetail(String uuid, String remoteCenter) {
        InteractInfo interactInfo = null;
        if (!TextUtils.isEmpty(uuid)) {
            if (TextUtils.isEmpty(remoteCenter)) {
                remoteCenter = "http://cdn.media.example";
            }
            String url = remoteCenter + "/api3.0/videoitconfig.action?uuid=" + uuid;
            interactInfo = parseVideoDetail(new String(AppUtils.requestBytes(url, null, null)));
        }
        return interactInfo;
    }

    /**
     * Fills originData.actors from originData.url, passing uuid and sid as the uuid and vid
     * parameters. Nothing changes unless the reply's code equals 10150001 and the actor list has
     * at least one entry. Callers read the result from originData, since nothing is returned.
     */
    public final static void fetchVideoActors(VideoActorsInfo originData, String uuid, int sid) {
        if (originData != null && originData.url != null) {
            String url = originData.url;
            NameValuePair[] params = new NameValuePair[] {
                    new BasicNameValuePair("uuid", uuid),
                    new BasicNameValuePair("vid", String.valueOf(sid))
            };
           
            String json = new String(AppUtils.requestBytes(url, null, params));
            if (!TextUtils.isEmpty(json)) {
                System.out.println(json);
                try {
                    JSONObject result = new JSONObject(json);
                    int code = result.optInt("code");
                    if (10150001 == code) {
                        JSONArray array = result.optJSONObject("data").optJSONArray("actorList");
                        // LinkedHashMap keeps actors in server order, keyed by actor name. A
                        // repeated name keeps the url of its last entry. putAll merges into an
                        // existing map, replacing urls for names already there.
                        LinkedHashMap actorMap = new LinkedHashMap();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            actorMap.put(item.optString("actor"), item.optString("url"));
                        }

                        if (actorMap.size() > 0) {
                            if (originData.actors == null)
                                originData.actors = actorMap;
                            else
                                originData.actors.putAll(actorMap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches the next page of up to 30 comments for dc.doubanId and appends it to dc.comments.
     * The offset is the number of comments already held: with 30 stored the request starts at 30
     * and returns the second page.
     */
    public final static void fetchDoubanComments(DoubanComments dc) {
        if (dc != null && dc.doubanId != null) {
            int start = 0;
            if (dc.comments != null) {
                start = dc.comments.size();
            }
            String url = String.format(
                    "http://api.douban.com/v2/movie/subject/%s/comments?start=%d&count=30&apikey=YOUR_DOUBAN_API_KEY",
                    dc.doubanId,
                    start);
            String json = new String(AppUtils.requestBytes(url, null, null));

            if (!TextUtils.isEmpty(json)) {
                ArrayList<DoubanComment> list = null;
                try {
                    JSONObject object = new JSONObject(json);
                    // total is taken only while dc.total is zero or less, so later pages do not
                    // overwrite it.
                    if (dc.total <= 0) {
                        dc.total = object.optInt("total");
                    }
                    JSONArray array = object.optJSONArray("comments");
                    list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        DoubanComment comment = new DoubanComment();
                        JSONObject author = item.optJSONObject("author");
                        comment.authorName = author.optString("name");
                        comment.avatar = author.optString("avatar");
                        comment.content = item.optString("content");
                        comment.createdAt = item.optString("created_at");
                        list.add(comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // list exists once the reply parsed as an object, so items read before a failure
                // are still appended. If the comments array is missing, an empty list is stored or
                // appended.
                if (list != null) {
                    if (dc.comments == null) {
                        dc.comments = list;
                    } else {
                        dc.comments.addAll(list);
                    }
                }
            }
        }
    }

    /**
     * Appends related videos fetched from relatedVideos.url with uuid as parameter. Each call adds
     * to the existing list rather than replacing it, and an empty result leaves it unchanged.
     * Entries parsed before a failure are dropped, because the list is only attached after the
     * loop finishes.
     */
    public final static void fetchRelatedVideos(RelatedVideos relatedVideos, String uuid) {
        if (relatedVideos != null && relatedVideos.url != null) {
            String url = relatedVideos.url;
            NameValuePair[] params = new NameValuePair[] {
                    new BasicNameValuePair("uuid", uuid),
            };
            String json = new String(AppUtils.requestBytes(url, null, params));

            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.optInt("code");
                    JSONArray array = object.optJSONArray("data");
                    ArrayList<GuessItem> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        GuessItem guess = new GuessItem();
                        guess.uuid = item.optString("uuid");
                        guess.imageUrl = item.optString("pic");
                        guess.title = item.optString("title");
                        list.add(guess);
                    }

                    if (!list.isEmpty()) {
                        if (relatedVideos.videos == null) {
                            relatedVideos.videos = list;
                        } else {
                            relatedVideos.videos.addAll(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fetches gossip items for one volume and stores them in gossips.gossips under sid, replacing
     * any earlier list for that sid. sid is sent as the num parameter. A missing data array or an
     * empty result stores nothing.
     */
    public final static void fetchActorGossips(ActorGossips gossips, String uuid, int sid) {
        if (gossips != null && !TextUtils.isEmpty(gossips.url) && !TextUtils.isEmpty(uuid)) {
            String url = gossips.url;
            NameValuePair[] params = new NameValuePair[] {
                    new BasicNameValuePair("uuid", uuid),
                    new BasicNameValuePair("num", String.valueOf(sid))
            };
           
            String json = new String(AppUtils.requestBytes(url, null, params));
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.optJSONArray("data");
                    if (array != null) {
                        ArrayList<ActorGossip> list = new ArrayList<ActorGossip>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.optJSONObject(i);
                            ActorGossip gossip = new ActorGossip();
                            gossip.content = item.optString("content");
                            gossip.title = item.optString("title");
                            gossip.actor = item.optString("actor");
                            list.add(gossip);
                        }

                        if (list.size() > 0) {
                            if (gossips.gossips == null) {
                                gossips.gossips = new HashMap<>();
                            }
                            gossips.gossips.put(sid, list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces pictures.picUrls with the url values of the data array, skipping entries without
     * url. When none remain the field is set to null, so null means no pictures. A failed parse,
     * such as a missing data array, leaves the previous value in place.
     */
    public final static void fetchVideoPictures(VideoPictures pictures, String uuid) {
        if (pictures != null && !TextUtils.isEmpty(pictures.url)) {
            String url = pictures.url;
            NameValuePair[] params = new NameValuePair[] {
                    new BasicNameValuePair("uuid", uuid),
            };
            String json = new String(AppUtils.requestBytes(url, null, params));
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.optJSONArray("data");
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        String pic = item.optString("url", null);
                        if (pic != null) {
                            list.add(pic);
                        }
                    }

                    if (!list.isEmpty()) {
                        pictures.picUrls = list;
                    } else {
                        pictures.picUrls = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Stores the story text for volume sid in story.stories, replacing an earlier one for that
     * sid. A data object without story stores an empty string, because optString returns one for a
     * missing key.
     */
    public final static void fetchVideoStories(VideoStories story, String uuid, int sid) {
        if (story != null && !TextUtils.isEmpty(story.url) && !TextUtils.isEmpty(uuid)) {
            String url = story.url;
            NameValuePair[] params = new NameValuePair[] {
                    new BasicNameValuePair("uuid", uuid),
                    new BasicNameValuePair("vid", String.valueOf(sid))
            };
            String json = new String(AppUtils.requestBytes(url, null, params));
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        String s = data.optString("story");
                        if (story.stories == null) {
                            story.stories = new HashMap<>();
                        }
                        story.stories.put(sid, s);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds an InteractInfo from the config reply: base fields come from data, and an optional
     * holder is made for each extra whose URL or id appears in info. The videoPic, doubanId and
     * actorGossip holders are made whenever the key exists, even with an empty value. videoRelate,
     * videoActor and videoStory need a non-empty value. If data is missing, the object is still
     * returned with an unfilled baseInfo attached. If info is missing, it has no holders.
     */
    public final static InteractInfo parseVideoDetail(String json) {
        InteractInfo obj = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                int code = object.optInt("code");
                obj = new InteractInfo();
                JSONObject data = object.optJSONObject("data");

                VideoBaseInfo baseInfo = new VideoBaseInfo();
                obj.baseInfo = baseInfo;
                baseInfo.content = data.optString("content");
                baseInfo.pic = data.optString("pic");
                baseInfo.title = data.optString("title");
                baseInfo.update = data.optInt("update", 0);
                obj.uuid = data.optString("uuid");

                JSONObject info = object.optJSONObject("info");
                String videoPicurl = info.optString("videoPic", null);
                if (videoPicurl != null) {
                    VideoPictures videoPictures = new VideoPictures();
                    videoPictures.url = videoPicurl;
                    obj.videoPictures = videoPictures;
                }

                String doubanid = info.optString("doubanId", null);
                if (doubanid != null) {
                    DoubanComments comments = new DoubanComments();
                    comments.doubanId = doubanid;
                    obj.doubanComments = comments;
                }

                String actorgossip = info.optString("actorGossip", null);
                if (actorgossip != null) {
                    ActorGossips gossips = new ActorGossips();
                    gossips.url = actorgossip;
                    obj.actorGossips = gossips;
                }

                String videorelate = info.optString("videoRelate", null);
                if (!TextUtils.isEmpty(videorelate)) {
                    RelatedVideos relatedVideos = new RelatedVideos();
                    relatedVideos.url = videorelate;
                    obj.relatedVideos = relatedVideos;
                }

                String videoActor = info.optString("videoActor", null);
                if (!TextUtils.isEmpty(videoActor)) {
                    VideoActorsInfo videoActorsInfo = new VideoActorsInfo();
                    videoActorsInfo.url = videoActor;
                    obj.videoActors = videoActorsInfo;
                }

                String videoStory = info.optString("videoStory", null);
                if (!TextUtils.isEmpty(videoStory)) {
                    VideoStories videoStories = new VideoStories();
                    videoStories.url = videoStory;
                    obj.videoStories = videoStories;
                }

            } catch (Exception e) {
                e.printStackTrace(); 
            }
        }

        return obj;
    }

    /**
     * Turns each playlinkmap entry into a VideoUrl with qxd as definition, its start and end, and
     * the link of the first urllist element only. An empty urllist leaves link null. The list is
     * created before the loop, so entries read before a failure are still returned.
     */
    public final static ArrayList parseVideoUrls(String json) {
        ArrayList result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                JSONArray urllist = object.optJSONArray("playlinkmap");
                ArrayList mUrls = new ArrayList();
                result = mUrls;
                for (int i = 0; i < urllist.length(); i++) {
                    JSONObject mapObject = urllist.optJSONObject(i);
                    int qxd = mapObject.optInt("qxd");
                    int start = mapObject.optInt("start");
                    int end = mapObject.optInt("end");
                    JSONArray linkArray = mapObject.optJSONArray("urllist");
                    String link = null;
                    JSONObject link0 = linkArray.optJSONObject(0);
                    if (link0 != null) {
                        link = link0.optString("link");
                    }
                    VideoUrl video = new VideoUrl();
                    video.definition = qxd;
                    video.start = start;
                    video.end = end;
                    video.link = link;
                    mUrls.add(video);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Parses a volume reply into a VideoPlayInfo from the info object plus one VideoSetInfo per
     * data element. A missing info makes it return null, which is what makes fetchVideoPlayInfo
     * try again.
     */
    public final static VideoPlayInfo parseVideoPlayInfo(String jsonData) {
        VideoPlayInfo vpi = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jo = new JSONObject(jsonData);
                int code = jo.optInt("code");

                JSONObject info = jo.optJSONObject("info");
                int currPage = info.optInt("currPage");
                vpi = new VideoPlayInfo(info.optString("uuid"), info.optString("title"));
                vpi.total = info.optInt("total");
                vpi.realTotal = info.optInt("realTotal");
                vpi.pic = info.optString("pic");
                vpi.cid = info.optInt("cid");
                vpi.totalPages = info.optInt("totalPages");

                JSONArray data = jo.optJSONArray("data");
                ArrayList<VideoSetInfo> vsiList = new ArrayList<VideoSetInfo>();
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject vsObject = data.optJSONObject(i);
                        // Each element is turned back into text for parseVideoSetInfo. Every set
                        // is stamped with the reply's currPage, so all sets of one reply share a
                        // page number.
                        String json = vsObject.toString();
                        VideoSetInfo vsi = parseVideoSetInfo(json);
                        vsi.page = currPage;
                        vsiList.add(vsi);
                    }
                }

                // sets is only assigned when at least one set was parsed; otherwise it keeps
                // whatever the VideoPlayInfo constructor gave it.
                if (vsiList.size() > 0) {
                    vpi.sets = vsiList;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return vpi;
    }

    /**
     * Builds a VideoSetInfo from idx and name, then one VideoSiteInfo with link and suburl per
     * urls entry. Example: entries with site a and with an empty site give a single site a. If
     * urls is missing, the set is returned with sites left unset.
     */
    public final static VideoSetInfo parseVideoSetInfo(String json) {
        VideoSetInfo vsi = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                vsi = new VideoSetInfo(object.optInt("idx"),
                        object.optString("name"));
                vsi.pic = object.optString("pic");
                JSONArray urls = object.optJSONArray("urls");
                ArrayList<VideoSiteInfo> vSiteInfos = new ArrayList<VideoSiteInfo>();
                for (int i = 0; i < urls.length(); i++) {
                    JSONObject url = urls.optJSONObject(i);
                    String site = url.optString("site");
                    String preffedSite = "";
                    // with an empty preference only entries with a non-empty site are taken
                    if (preffedSite == null || (preffedSite != null && !preffedSite.contains(site))) {
                        VideoSiteInfo vsInfo = new VideoSiteInfo(site, url.optString("link"));
                        vsInfo.subUrl = url.optString("suburl");
                        vSiteInfos.add(vsInfo);
                    }
                }

                vsi.sites = vSiteInfos;

            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return vsi;
    }
}
