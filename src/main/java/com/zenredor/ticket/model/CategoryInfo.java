/*
 * Holds one row of t_category_info. TypeName gives the table, and each FieldName gives the column
 * that QueryBuilder.findByExample turns into a where-condition when that field is set. Zero
 * numbers and null strings count as unset there.
 */
package com.zenredor.ticket.model;

import com.zenredor.ticket.a.FieldName;
import com.zenredor.ticket.a.TypeName;

@TypeName(name = "t_category_info")
public class CategoryInfo {
	/**
	 * Has no FieldName, so example queries never filter by id; CategoryDao maps it to the id
	 * column directly.
	 */
	private int categoryId;

	@FieldName(name = "parent_category_id")
	private int parentCategoryId;

	@FieldName(name = "name")
	private String name;

	@FieldName(name = "status")
	private String status;

	@FieldName(name = "img_url")
	private String imgUrl;

	@FieldName(name = "target_url")
	private String targetUrl;

	@FieldName(name = "created_time")
	private long createdTime;

	@FieldName(name = "modify_time")
	private long modifyTime;

	@FieldName(name = "version")
	private int version;

	@FieldName(name = "is_deleted")
	private String deleted;

	/**
	 * createdTime and modifyTime are taken as int and widened to long; values past the int range
	 * need the setters instead.
	 */
	public CategoryInfo(int categoryId, int parentCategoryId, String name, String status, String imgUrl, String targetUrl, int createdTime, int modifyTime, int version, String deleted) {
		this.categoryId = categoryId;
		this.parentCategoryId = parentCategoryId;
		this.name = name;
		this.status = status;
		this.imgUrl = imgUrl;
		this.targetUrl = targetUrl;
		this.createdTime = createdTime;
		this.modifyTime = modifyTime;
		this.version = version;
		this.deleted = deleted;
	}

	/**
	 * Leaves every number 0 and every string null, which findByExample treats as no condition at
	 * all, so an empty example matches every row.
	 */
	public CategoryInfo() {
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getParentCategoryId() {
		return parentCategoryId;
	}

	public void setParentCategoryId(int parentCategoryId) {
		this.parentCategoryId = parentCategoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	@Override
	public String toString() {
		// The label and keys use column names rather than field names, with categoryId printed as
		// id.
		return "Godness{" +
				"id=" + categoryId +
				", parent_category_id=" + parentCategoryId +
				", name='" + name + '\'' +
				", status='" + status + '\'' +
				", img_url='" + imgUrl + '\'' +
				", target_url='" + targetUrl + '\'' +
				", created_time=" + createdTime +
				", modify_time=" + modifyTime +
				", version=" + version +
				", is_deleted='" + deleted + '\'' +
				'}';
	}
}
