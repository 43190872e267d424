package net.elnerex.v2.extra.media.pager;

/**
 * Host-side hooks. getIndex supplies an index, and report passes an action with its content.
 */
public interface InteractCallback {
	/**
	 * 获取主体的index
	 */
	public int getIndex();

	/**
	 * 上报数据
	 * 
	 * @param action
	 *            数据类型
	 * @param content
	 *            数据内容
	 */
	public void report(String action, String content);
}
