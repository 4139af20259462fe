package com.ixravel.android.framework.view.impl;

/**
 * <pre>
 * 类名：TableHeaderOnClickToSortListener
 * 说明：表格列排序监听
 * </pre>
 */
public interface TableHeaderOnClickToSortListener {
	
	/**
	 * <pre>
	 * 函数名称：isComplete
	 * 函数功能：判断是否排序完成
	 * </pre>
	 * @return 排序完成:true；未完成:false
	 */
	public boolean isComplete();

	/**
	 * <pre>
	 * 函数名称：sortData
	 * 函数功能：排序数据
	 * </pre>
	 * @param mAscSort
	 * @param sort_index
	 */
	public void sortData(boolean mAscSort,int sort_index);
	
	/**
	 * <pre>
	 * 函数名称：setNormalData
	 * 函数功能：恢复数据
	 * </pre>
	 */
	public void setNormalData();
	
}
