/*
 * Holds Android resource ids as fixed int literals, grouped by resource kind in nested classes.
 * Nothing here looks ids up by name, so each value must equal the id the app's built resources
 * actually carry. Being compile-time constants, they are copied into the classes that use them, so
 * a changed value only takes effect once those classes are recompiled.
 */
package unnamed;

public final class DownloadResources {
	/**
	 * Animation resource ids.
	 */
	public static final class DownloadAnimRes {
		public static final int footer_appear = 2130968589;
		public static final int footer_disappear = 2130968590;
	}

	/**
	 * Id for the checkmark area view.
	 */
	public static final class DownloadCheckmarkRes {
		public static final int checkmark_area = 2131296311;
	}

	/**
	 * Drawable resource ids for icons.
	 */
	public static final class DownloadDrawableRes {
		public static final int ic_download_misc_file_type = 2130838163;
		public static final int ic_menu_desk_clock = 2130838171;
	}

	/**
	 * View ids. Several names, such as download_title, deselect_all and the sort-menu entries,
	 * also appear in DownloadStringRes with different values, so the enclosing class decides which
	 * id is meant.
	 */
	public static final class DownloadIdRes {
		public static final int date_ordered_list = 2131362639;
		public static final int deselect_all = 2131362644;
		public static final int download_checkbox = 2131362645;
		public static final int download_icon = 2131362646;
		public static final int download_progress = 2131362648;
		public static final int download_title = 2131362647;
		public static final int empty = 2131362641;
		public static final int last_modified_date = 2131362649;
		public static final int progress_bar = 2131363125;
		public static final int progress_text = 2131363123;
		public static final int size_ordered_list = 2131362640;
		public static final int size_text = 2131362651;
		public static final int status_text = 2131362650;
		public static final int selection_menu = 2131362642;
		public static final int selection_delete = 2131362643;

		/**
		 * The order of these fields is not their numeric order; find a constant by name, not by
		 * position.
		 */
		public static final int show_download_pause = 2131362656;
		public static final int start_download_button = 2131362653;
		public static final int show_download_remove = 2131362658;
		public static final int show_download_list_button = 2131362659;
		public static final int show_status = 2131362655;
		public static final int url_input_edittext = 2131362652;
		public static final int show_download_continue = 2131362657;
		public static final int show_download_query = 2131362654;

		/**
		 * Ids for the sort menu items; the string ids with the same names are in
		 * DownloadStringRes.
		 */
		public static final int download_menu_sort_by_size = 2131363375;
		public static final int download_menu_sort_by_date = 2131363376;

		/**
		 * Short generic names; check the layout that uses them before renaming.
		 */
		public static final int image = 2131361910;
		public static final int pb = 2131362607;
		public static final int tv = 2131362608;

		public static final int title = 2131361914;

		public static final int paused_text = 2131363126;
		public static final int description = 2131363124;
		public static final int appIcon = 2131363122;
	}

	/**
	 * Layout resource ids for inflation.
	 */
	public static final class DownloadLayoutRes {
		public static final int custom_dialog = 2130903220;
		public static final int download_list = 2130903227;
		public static final int download_list_item = 2130903228;
		public static final int download_provider_activity = 2130903229;
		public static final int status_bar_ongoing_event_progress_bar = 2130903371;
		public static final int list_group_header = 2130903256;
	}

	/**
	 * Menu resource id.
	 */
	public static final class DownloadMenuRes {
		public static final int download_ui_menu = 2131623936;
	}

	/**
	 * String resource ids. The permlab and permdesc pairs hold the labels and descriptions of the
	 * permissions.
	 */
	public static final class DownloadStringRes {
		public static final int deselect_all = 2131493199;
		public static final int app_name = 2131492905;
		public static final int button_cancel_download = 2131492979;
		public static final int button_queue_for_wifi = 2131492980;
		public static final int button_start_now = 2131492981;
		public static final int cancel_running_download = 2131493027;
		public static final int delete_download = 2131493195;
		public static final int dialog_cannot_resume = 2131493206;
		public static final int dialog_failed_body = 2131493207;
		public static final int dialog_file_already_exists = 2131493208;
		public static final int dialog_file_missing_body = 2131493209;
		public static final int dialog_insufficient_space_on_cache = 2131493210;
		public static final int dialog_insufficient_space_on_external = 2131493211;
		public static final int dialog_media_not_found = 2131493212;
		public static final int dialog_paused_body = 2131493215;
		public static final int dialog_queued_body = 2131493217;
		public static final int dialog_running_body = 2131493218;
		public static final int dialog_title_not_available = 2131493221;
		public static final int dialog_title_queued_body = 2131493222;
		public static final int download_error = 2131493226;
		public static final int download_no_application_title = 2131493229;
		public static final int download_paused = 2131493231;
		public static final int download_queued = 2131493232;
		public static final int download_running = 2131493233;
		public static final int download_success = 2131493234;
		public static final int download_title = 2131493235;
		public static final int download_unknown_title = 2131493236;
		public static final int keep_queued_download = 2131493306;
		public static final int missing_title = 2131493454;
		public static final int no_downloads = 2131493468;
		public static final int notification_download_complete = 2131493477;
		public static final int notification_download_failed = 2131493478;
		public static final int notification_filename_extras = 2131493479;
		public static final int notification_filename_separator = 2131493480;
		public static final int notification_need_wifi_for_size = 2131493481;
		public static final int pause_download = 2131493487;
		public static final int remove_download = 2131493649;
		public static final int resume_download = 2131493650;
		public static final int retry_download = 2131493652;
		public static final int wifi_recommended_body = 2131493842;
		public static final int wifi_recommended_title = 2131493843;
		public static final int wifi_required_body = 2131493844;
		public static final int wifi_required_title = 2131493845;
		public static final int download_menu_sort_by_size = 2131493228;
		public static final int download_menu_sort_by_date = 2131493227;
		public static final int download_no_status = 2131493230;
		public static final int permdesc_downloadCacheNonPurgeable = 2131493489;
		public static final int permdesc_downloadCompletedIntent = 2131493490;
		public static final int permdesc_downloadManager = 2131493491;
		public static final int permdesc_downloadManagerAdvanced = 2131493492;
		public static final int permlab_downloadCacheNonPurgeable = 2131493494;
		public static final int permlab_downloadCompletedIntent = 2131493495;
		public static final int permlab_downloadManager = 2131493496;
		public static final int permlab_downloadManagerAdvanced = 2131493497;
		public static final int permlab_accessAllDownloads = 2131493493;
		public static final int permdesc_accessAllDownloads = 2131493488;
	}
}
