/*
 * Records analytics events through EventManager using one shared static Context. Callers must call
 * setContext first, because trackEvent passes whatever context was stored last to
 * EventManager.getInstance.
 */
package tech.valmedex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventTracker {
	
	final static Logger logger = LoggerFactory.getLogger(EventTracker.class.getSimpleName());

	protected static Context context;
	public static void setContext(Context clientContext)
	{
		context = clientContext;
	}

	/**
	 * @param category 事件分类
	 * @param action 事件操作
	 * @param label 事件标签（可以是去处等）
	 * @param value 数值（可以是订单总价等）
	 * @param extValue 一个Map对象，可以存储其它多个扩展字段
	 */
	public static void trackEvent(String category, String action, String label, Long value, Map<String, Object> extValue) {
		//总是有的
		Map<String, Object> params = extValue==null? new HashMap<String, Object>():new HashMap<String, Object>(extValue);
		// Label and value are put after the extValue copy, so they replace any extValue entries
		// under the same keys. The caller's map itself is never changed.
		if(label != null) params.put(EventManager.KEY_LABEL, label);
		if(value != null) params.put(EventManager.KEY_VALUE, value);

		EventManager.getInstance(context).trackEvent(category, action, params);
	}
	
	/**
	 * Tracks the event without a label.
	 */
	public static void trackEvent(String category, String action, Long value, Map<String, Object> extValue) {
		// Passing a null label means no label key is added.
		trackEvent(category, action, null, value, extValue);
	}
}
