/*
 * Shared constants for the video plugin: integer feature codes, string keys whose values equal
 * their own names, integer verification-type codes, an initial device list size and file suffixes.
 * Nothing in this class is mutable, so every caller sees the same values.
 */
package com.brinedex.yxt.ui.plugin.dana.velravik.video.util;

public class ConstantValue {

	/***
	 * 视频质量:支持缩放镜头
	 */
	public static final int DANAVIDEO_FEATURE_HAVE_ZOOM_LENS = 0x100e;
	/***
	 * 视频质量:支持放大镜头
	 */
	public static final int DANAVIDEO_FEATURE_HAVE_ENLARGING_LENS = 0x100f;

	/** * 设备编码 * */
	public static final String DEVICE = "DEVICE";

	/** * 设备关联好友编码 * */
	public static final String FAVORITES = "FAVORITES";

	/** * 设备关联好友头像路径 * */
	public static final String NEW_FAVO_IMAGE_PATH = "NEW_FAVO_IMAGE_PATH";

	/** * 找回密码验证码类型 * */
	public static final int FORGOT_EMAIL = 0;
	/**
	 * With FORGOT_EMAIL these form the codes 0 to 4, and each must stay distinct so that one
	 * verification type value matches exactly one case.
	 */
	public static final int FORGOT_PHONE = 1;
	public static final int REGIST_EMAIL = 2;
	public static final int REGIST_PHONE = 3;
	public static final int RESET_PASSWORD = 4;

	/** * 验证码 * */
	public static final String VERIFY_CODE = "VERIFY_CODE";

	/** * 用户名 * */
	public static final String USERNAME = "USERNAME";

	/** * 验证码类型 * */
	public static final String VERIFY_TYPE = "VERIFY_TYPE";

	/** * 国家码 * */
	public static final String COUNTRYCODE = "COUNTRYCODE";

	/** * 手机号码 * */
	public static final String PHONE_CODE = "PHONE_CODE";

	/** * 初始设备列表大小 * */
	public static final int INIT_DEVICES_SIZE = 1000;

	/** * 支持文件的格式 * */
	public static interface Suffix {
		/**
		 * Each suffix includes its leading dot, so it appends directly to a base name; for example
		 * "clip" plus MP4 gives "clip.mp4".
		 */
		public static final String JPEG = ".jpg";
		public static final String MP4 = ".mp4";
		public static final String DNAV = ".dnav";
		public static final String PNG = ".png";
	}

	/*** 是否支持进线监控 */
	public static final int DANAVIDEO_FEATURE_HAVE_PSP = 0x102a;

	/*** 是否支持水波纹效果 */
	public static final int DANAVIDEO_FEATURE_HAVE_VISUALIZER = 0x1032;
}
