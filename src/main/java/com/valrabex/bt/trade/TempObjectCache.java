/*
 * Passes objects between callers through a process-wide singleton map keyed by random UUID
 * strings. putObject stores an object and returns its key; takeObject removes and returns the
 * value, so each key works once. destroy empties and drops the instance, and the next getInstance
 * creates a new, empty one.
 */
package com.valrabex.bt.trade;

import com.androidex.util.TextUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * 临时对象缓存器
 */
public class TempObjectCache {

    // 实例
    private static TempObjectCache instance;

    // 临时存储的Obj对象列表
    private HashMap<String, Object> entries = new HashMap<String, Object>();

    private TempObjectCache() {
    }

    // 获取实例
    public static TempObjectCache getInstance() {
        if (instance == null) {
            instance = new TempObjectCache();
        }
        return instance;
    }

    // 销毁
    public static void destroy() {
        if (instance != null) {
            instance.clearEntries();
            instance = null;
        }
    }

    //清空entries
    private void clearEntries() {
        this.entries.clear();
        this.entries = null;
    }

    //移除entry并返回
    public Object takeObject(String _id) {
        return entries.remove(TextUtil.filterNull(_id));
    }

    //添加entry
    public String putObject(Object _obj) {
        if (_obj == null) {
            // Null is not stored; the empty key returned here matches no entry, so takeObject("")
            // gives null.
            return "";
        }

        String id = UUID.randomUUID().toString();
        entries.put(id, _obj);
        return id;
    }
}
