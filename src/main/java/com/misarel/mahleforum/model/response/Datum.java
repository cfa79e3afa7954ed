/*
 * Maps one JSON record onto Java fields through Gson: an id, a name, a status, and normal, active
 * and disabled image data. Each @SerializedName gives the exact JSON key, so a Java field name can
 * differ from its key, as normalImagePath reads normal_image_path.
 */
package com.misarel.mahleforum.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("normal_image_path")
	@Expose
	private String normalImagePath;
	/**
	 * Sizes, types and status are all Strings, so a JSON number arrives as its text and any
	 * arithmetic needs parsing; a key absent from the JSON leaves its field null.
	 */
	@SerializedName("normal_image_size")
	@Expose
	private String normalImageSize;
	@SerializedName("normal_image_type")
	@Expose
	private String normalImageType;
	@SerializedName("active_image_path")
	@Expose
	private String activeImagePath;
	/**
	 * The disabled image has only a path here, with no matching size or type field.
	 */
	@SerializedName("disable_image_path")
	@Expose
	private String disableImagePath;
	@SerializedName("active_image_size")
	@Expose
	private String activeImageSize;
	@SerializedName("active_image_type")
	@Expose
	private String activeImageType;
	@SerializedName("status")
	@Expose
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNormalImagePath() {
		return normalImagePath;
	}

	public void setNormalImagePath(String normalImagePath) {
		this.normalImagePath = normalImagePath;
	}

	public String getNormalImageSize() {
		return normalImageSize;
	}

	public void setNormalImageSize(String normalImageSize) {
		this.normalImageSize = normalImageSize;
	}

	public String getNormalImageType() {
		return normalImageType;
	}

	public void setNormalImageType(String normalImageType) {
		this.normalImageType = normalImageType;
	}

	public String getActiveImagePath() {
		return activeImagePath;
	}

	public void setActiveImagePath(String activeImagePath) {
		this.activeImagePath = activeImagePath;
	}

	public String getDisableImagePath() {
		return disableImagePath;
	}

	public void setDisableImagePath(String disableImagePath) {
		this.disableImagePath = disableImagePath;
	}

	public String getActiveImageSize() {
		return activeImageSize;
	}

	public void setActiveImageSize(String activeImageSize) {
		this.activeImageSize = activeImageSize;
	}

	public String getActiveImageType() {
		return activeImageType;
	}

	public void setActiveImageType(String activeImageType) {
		this.activeImageType = activeImageType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
