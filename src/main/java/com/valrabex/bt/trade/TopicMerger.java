/*
 * Assembles the home topic feed held in a HomeResult. mergeHomeResult drives the process. It flags
 * the server recommendations and compares them with the recommendation ids passed in. It pulls the
 * newly updated topics out of the list and re-inserts recommendation blocks after the stored
 * anchor ids. It then merges the updates back through mergeTopicList and records the returned
 * anchor. Both comma-joined id strings it takes in are written back, updated, onto the HomeResult,
 * and applyHomeElements separately inserts banners into the same topic list.
 */
package com.valrabex.bt.trade;

import com.androidex.util.CollectionUtil;
import com.androidex.util.DebugUtil;
import com.androidex.util.NumberUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.common.BannerIndexer;
import com.valrabex.bt.bean.main.AppendIndexer;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicBannerSmall;
import com.valrabex.bt.bean.topic.TopicListCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题调度合并逻辑.
 */
public class TopicMerger {
    /**
     * Linear search by id; returns -1 for an empty list, an empty id or no match.
     */
    private static int indexOfTopic(List<Topic> list, String topicId) {
        if (CollectionUtil.isEmpty(list) || TextUtil.isEmpty(topicId)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (topicId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 向专题列表中合并更新的专题列表.
     */
    public static String mergeTopicList(HomeResult _homeResult,
            List<Topic> updateTopicList) {
        // Three or more updates go straight to the top with an empty anchor. Otherwise up to four
        // recommendations, followed by the updates, are inserted at index updateCount. For
        // example, topics [A,B,C], updates [U1,U2] and recommendations [R1..R5] give
        // [A,B,R1,R2,R3,R4,U1,U2,C] with anchor B (index 1).
        String anchorTopicId = "";
        if (_homeResult == null) {
            return anchorTopicId;
        }

        if (_homeResult.getTopic() == null) {
            _homeResult.setTopic(new ArrayList<Topic>());
        }

        List<Topic> topicList = _homeResult.getTopic();
        int updateCount = CollectionUtil.size(updateTopicList);
        if (updateCount >= 3) {
            // 添加到最顶部
            topicList.addAll(0, updateTopicList);
            anchorTopicId = "";
            return anchorTopicId;
        }

        // Caps the insert index at the list size, so 2 updates into a 1-topic list insert at index
        // 1.
        if (updateCount > topicList.size()) {
            updateCount = topicList.size();
        }

        // Works on a copy, so topic_rec itself is not shortened here, unlike in
        // insertRecommendTopics.
        List<Topic> topicRecList = sublistCopy(_homeResult.getTopic_rec(), 0, 4);
        /*
         * 若推荐列表里为空, 则直接用更新数据插入到最顶上, 且重置锚点id为空
         */
        if (CollectionUtil.isEmpty(topicRecList)) {
            if (!CollectionUtil.isEmpty(updateTopicList)) {
                topicList.addAll(0, updateTopicList);
            }
            anchorTopicId = "";
            return anchorTopicId;
        }

        /*
         * 将更新+推荐数据 一起放到更新数量位置
         */
        if (!CollectionUtil.isEmpty(updateTopicList)) {
            topicRecList.addAll(updateTopicList);
        }
        topicList.addAll(updateCount, topicRecList);

        /*
         * 设置下一次推荐的锚点
         */
        Topic topic = CollectionUtil.getItem(topicList, updateCount - 1);
        // With no updates the anchor is "0", which insertRecommendTopics reads as "insert at index
        // 0".
        if (updateCount == 0) {
            // 一个都没有更新的情况, 刷新请求锚点id=0
            anchorTopicId = "0";
        } else {
            anchorTopicId = (topic == null ? "" : topic.getId());
        }

        return anchorTopicId;
    }

    /**
     * 添加'最新'分类到请求的分类数据当中以便发布调度.
     */
    public static List<TopicListCategory> addLatestCategory(
            List<TopicListCategory> homeTopicCategories) {
        // A null or empty input is replaced with a new list; otherwise the caller's list gets the
        // new entry at index 0.
        if (CollectionUtil.isEmpty(homeTopicCategories)) {
            homeTopicCategories = new ArrayList<TopicListCategory>();
        }

        TopicListCategory category = new TopicListCategory();
        category.setId("0");
        category.setType("local_topic_new");
        category.setTitle("最新");
        homeTopicCategories.add(0, category);
        return homeTopicCategories;
    }

    /**
     * Always returns a new modifiable list, even when CollectionUtil.subList gives null, so
     * callers can addAll or removeAll on it without touching the source.
     */
    private static <T> List<T> sublistCopy(List<T> _topicList,
            int _fromIndex, int _toIndex) {
        List<T> list = CollectionUtil.subList(_topicList, _fromIndex,
                _toIndex);
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    /**
     * 插入banner元素到专题列表当中.
     */
    public static void applyHomeElements(HomeResult _homeResult) {
        // Banners go in before the small-banner block, so entry_list_index is counted against a
        // list that already holds them.
        if (_homeResult == null) {
            return;
        }
        /*
        * banner
        */
        insertBanners(_homeResult.getFirstpage_element(), _homeResult.getTopic());
        /*
        * banner_small
        */
        insertBannerSmall(_homeResult.getEntry_list(), _homeResult.getAppend_extend(), _homeResult.getTopic());
    }

    /**
     * Order matters here. Updates are extracted before recommendations are inserted, so anchor
     * lookups run on the list without the updated topics, and mergeTopicList then puts the updates
     * back.
     */
    public static void mergeHomeResult(HomeResult _homeResult, String _localTopicRecIds, String _localTopicRecInsertIds) {
        if (_homeResult == null) {
            return;
        }

        if (DebugUtil.isDebug()) {
            DebugUtil.log("mmb", "mmb 新的合并开始了-----------------------------------------------------");
        }

        /*
         * 将推荐专题标记为本地推荐
         */
        TopicMerger.markAsLocalRecommended(_homeResult.getTopic_rec());

        ArrayList<String> localTopicRecIds = CollectionUtil.split(_localTopicRecIds, ",");
        List<String> topicRecInsertIds = CollectionUtil.split(_localTopicRecInsertIds, ",");

        // 详细log, 若本地保存的推荐专题ids列表与服务器返回的推荐ids不一致（不相同），则直接清空本地推荐
        if (DebugUtil.isDebug()) {
            DebugUtil.log("mmb", "mmb 合并前更新专题列表＝" + _homeResult.getTopic());
            DebugUtil.log("mmb", "mmb 合并前推荐专题列表＝" + _homeResult.getTopic_rec());
            DebugUtil.log("mmb", "mmb 合并前的推荐专题ids＝" + _localTopicRecIds);
            DebugUtil.log("mmb", "mmb 合并前的推荐插入专题ids＝" + _localTopicRecInsertIds);
        }
        // A mismatch, including the case where no ids are stored, means the stored anchors no
        // longer apply, so both local lists are cleared before merging.
        if (TopicMerger.sameTopicIds(_homeResult.getTopic_rec(), localTopicRecIds)) {
            if (DebugUtil.isDebug()) {
                DebugUtil.log("mmb", "mmb 本地推荐数据与服务器相同");
            }
        } else {
            // 本地数据清空reset
            CollectionUtil.clear(localTopicRecIds);
            CollectionUtil.clear(topicRecInsertIds);

            if (DebugUtil.isDebug()) {
                DebugUtil.log("mmb", "mmb 本地推荐数据与服务器不一致, 清空本地保存的推荐数据");
            }
        }

        /*
         * 合并过程
         */
        // 保存推荐专题ids
        _homeResult.setLocalTopicRecIds(TopicMerger.joinTopicIds(_homeResult.getTopic_rec()));
        /*
         * 取出本次更新的专题列表
         */
        List<Topic> updatedTopicList = extractUpdatedTopics(_homeResult);
        // The recommendation ids were saved just above, before this call removes entries from
        // topic_rec, so the saved string covers the whole set the server sent.
        insertRecommendTopics(_homeResult, topicRecInsertIds);
        if (DebugUtil.isDebug()) {
            DebugUtil.log("mmb", "mmb 专题更新个数为" + _homeResult.getTopicListUpdateCount());
        }
        // 向列表中合并更新的专题列表
        // 该方法返回下次请求的锚点id
        String anchorId = TopicMerger.mergeTopicList(_homeResult, updatedTopicList);

        // "0" is appended every time it comes back, so repeated runs with no updates store
        // repeated "0" entries; any other anchor is added only once. Each stored entry later
        // receives its own block of up to four recommendations.
        if (!TextUtil.isEmpty(anchorId)) {
            if ("0".equals(anchorId)) {
                topicRecInsertIds.add(anchorId);
            } else {
                if (!topicRecInsertIds.contains(anchorId)) {
                    topicRecInsertIds.add(anchorId);
                }
            }
        }

        // 保存推荐插入的专题id列表
        _homeResult.setLocalTopicRecInsertIds(CollectionUtil.join(topicRecInsertIds, ","));


        if (DebugUtil.isDebug()) {
            DebugUtil.log("mmb", "mmb 合并后的专题列表＝" + _homeResult.getTopic());
            DebugUtil.log("mmb", "mmb 合并后的推荐专题ids＝" + _homeResult.getLocalTopicRecIds());
            DebugUtil.log("mmb", "mmb 合并后的推荐插入专题ids＝" + _homeResult.getLocalTopicRecInsertIds());
        }
    }

    /**
     * entry_list_index is 1-based and clamped: "3" inserts at index 2, an unparsable value at 0,
     * and "100" with 5 topics appends at index 5. Nothing is inserted into an empty topic list.
     */
    private static void insertBannerSmall(List<BannerIndexer> bannerSmalls, AppendIndexer appendExtend, List<Topic> topics) {
        /*
        * TopicBannerSmall对象封装了bannerSmall列表. 该方法插入TopicBannerSmall对象, 而非bannerSmall元素.
        */
        if (CollectionUtil.isEmpty(bannerSmalls) || appendExtend == null || CollectionUtil.isEmpty(topics)) {
            return;
        }
        TopicBannerSmall bannerSmall = new TopicBannerSmall();
        bannerSmall.setBannerSmalls(bannerSmalls);
        int insertIndex = NumberUtil.parseInt(appendExtend.getEntry_list_index(), 0) - 1;
        if (insertIndex < 0) {
            insertIndex = 0;
        } else if(insertIndex > topics.size()){
            insertIndex = topics.size();
        }
        topics.add(insertIndex, bannerSmall);
    }

    /**
     * Order does not matter: the lists need the same size and every server id must appear locally,
     * so [A,B] matches "B,A". An empty side counts as different.
     */
    private static boolean sameTopicIds(List<Topic> _recommendTopicList, List<String> _localTopicRecIds) {
        if (CollectionUtil.isEmpty(_recommendTopicList) || CollectionUtil.isEmpty(_localTopicRecIds)) {
            return false;
        }

        if (CollectionUtil.size(_recommendTopicList) != CollectionUtil.size(_localTopicRecIds)) {
            return false;
        }

        int count = _recommendTopicList.size();
        for (int i = 0; i < count; i++) {
            if (!_localTopicRecIds.contains(_recommendTopicList.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first topicListUpdateCount topics are the updates and are removed from topic. removeAll
     * drops every equal element, not only the ones in those first positions.
     */
    private static List<Topic> extractUpdatedTopics(HomeResult _homeResult) {
        if (_homeResult == null) {
            return null;
        }

        List<Topic> updatedTopicList = sublistCopy(_homeResult.getTopic(), 0, _homeResult.getTopicListUpdateCount());

        if (!CollectionUtil.isEmpty(updatedTopicList) && !CollectionUtil.isEmpty(_homeResult.getTopic())) {
            _homeResult.getTopic().removeAll(updatedTopicList);
        }
        return updatedTopicList;
    }

    /**
     * For each stored anchor, inserts the next block of up to four recommendations right after
     * that topic ("0" means index 0) and removes them from topic_rec, so each recommendation is
     * placed once. Anchors not in the list are skipped, and the loop stops when recommendations
     * run out. Example: anchors ["0","B"], topics [A,B] and recommendations [R1..R6] give
     * [R1..R4,A,B,R5,R6].
     */
    private static void insertRecommendTopics(HomeResult _homeResult, List<String> _topicRecInsertIds) {
        if (_homeResult == null
                || CollectionUtil.isEmpty(_homeResult.getTopic())
                || CollectionUtil.isEmpty(_homeResult.getTopic_rec())
                || CollectionUtil.isEmpty(_topicRecInsertIds)) {
            return;
        }

        int i = 0, position;
        List<Topic> subTopics;
        while (i < _topicRecInsertIds.size()) {
            if (CollectionUtil.isEmpty(_homeResult.getTopic_rec())) {
                break;
            }

            // 找到要插入数据的位置, 若插入id不存在, 则忽略. 因为不知道要插在什么位置.
            if ("0".equals(_topicRecInsertIds.get(i))) {
                position = 0;
            } else {
                position = indexOfTopic(_homeResult.getTopic(), _topicRecInsertIds.get(i));
                if (position < 0) {
                    // 插入点不存在
                    i++;
                    continue;
                }
                position++;
            }

            subTopics = sublistCopy(_homeResult.getTopic_rec(), 0, 4);
            _homeResult.getTopic().addAll(position, subTopics);
            _homeResult.getTopic_rec().removeAll(subTopics);
            i++;
        }
    }

    /**
     * Runs before any recommendation is moved into the topic list, so every inserted
     * recommendation already carries the flag.
     */
    private static void markAsLocalRecommended(List<Topic> topics) {
        if (CollectionUtil.isEmpty(topics)) {
            return;
        }
        for (int i = 0; i < topics.size(); i++) {
            topics.get(i).setLocalIsRec(true);
        }
    }

    // 按各banner的位置插入banner列表
    private static void insertBanners(List<TopicBanner> banners, List<Topic> topicList) {
        // Each banner's index is 1-based and clamped to the list size. Banners are inserted in
        // list order, so earlier ones shift later positions: banners with index 1 and 3 into
        // [A,B,C] give [b1,A,b3,B,C].
        if (CollectionUtil.isEmpty(banners) || CollectionUtil.isEmpty(topicList)) {
            return;
        }
        for (int i = 0; i < banners.size(); i++) {
            TopicBanner topicBanner = banners.get(i);
            int position = topicBanner.getIndex() - 1;
            if (position < 0) {
                position = 0;
            } else if (position > topicList.size()) {
                position = topicList.size();
            }
            topicList.add(position, topicBanner);
        }
    }

    /**
     * Comma-joined ids in list order, such as "12,15"; an empty or null list gives "".
     */
    private static String joinTopicIds(List<Topic> topics) {
        if (CollectionUtil.isEmpty(topics)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < topics.size(); i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(topics.get(i).getId());
        }
        return builder.toString();
    }
}
