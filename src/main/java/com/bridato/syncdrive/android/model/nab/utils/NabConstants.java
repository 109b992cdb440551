/*
 * Declares the String and int constants shared under one interface; as interface fields they are
 * implicitly public, static and final, so code reads them as NabConstants.NAME or by implementing
 * the interface. Every value is a compile-time constant, so Java copies it into each class that
 * references it, and a changed value reaches those classes only after they are recompiled. The int
 * constants form small groups whose values repeat across groups, so a bare number identifies a
 * case only within its own group.
 */
package com.bridato.syncdrive.android.model.nab.utils;

public interface NabConstants {
    
    // Msisdn
    String DEVICE_PHONE_NUMBER = "phoneNumber";
    String NEED_PROVISION = "needProvision";
    String PARAM_ONBOARDING = "ONBOARDING";

    String TABLET_DEVICE_PHONE_NUMBER = "tabletNumber";
    String DEVICE_PHONE_NUMBER_FROM_SIM = "phoneNumberSim";
    String PROVISIONED_ACC_ID = "provisioned_acc_id";
    
    //auth
    String ACCOUNT_NAME = "accountName";
    String LOGOUT = "logout";
    String LOGOUT_ON_DV_BLOCK = "logout_on_DV_block";
    String LOGIN_USERNAME = "loginUsername";
    String EMAIL_ADDRESS = "email";
    String SECOND_ACCOUNT_DETAIL = "secondAccountDetail";
    String FIRST_ACCOUNT_DETAIL = "firstAccountDetail";
    String RESET_PENDING_WITH_STATUS_CODE = "resetPendingWithStatusCode";

    
    //Account Types
    String VZT_ACCOUNT_AUTH_TYPE= "VZT";
    /**
     * The two account type values differ only in their last letter, so a prefix comparison cannot
     * tell them apart; only an exact match can.
     */
    String VZW_ACCOUNT_AUTH_TYPE = "VZW";
    
    //Deactivate CloudType
    String DEACTIVATE_CLOUD_TYPE ="deactivateCloudType";
    String DATE_TO_REACTIVATE_DV = "datetoreactivatedv";
    String DAYS_TO_REACTIVATE_DV = "daystoreactivatedv";
    /**
     * An int among string keys; its value 0 is also held by CONTACTS_TYPE,
     * FIRST_CLIENT_MERGE_STATUS_CODE, BACK_KEY_ACTION_EXIT_APP, DV_USAGE and
     * LOG_INTO_OTHER_ACCOUNT_NEW_USER, so a bare 0 cannot tell these apart.
     */
    int DEACTIVATE_CLOUD_TYPE_KEY = 0;
    String DEACTIVATE_AUTH_TYPE = "deactivateacctype";

    
    String ALLOW_FEATURE_CHANGE = "allow_feature_change";
    
    //Service failure
    int EXIT_APP_ON_NAB_CALL_FAIL = 3;
    String LAST_SCHEDULE_SYNC_SUCESS_TIME = "last_schedule_sync_sucess_time";
    String LAST_SCHEDULE_SYNC_START_TIME = "last_schedule_sync_start_time";
    String LAST_SCHEDULE_SYNC_FAILURE_TIME = "last_schedule_sync_failure_time";
    
    /**
     * ACTION definitions
     */
    
    String RECEIVER_ACTION = "com.minonia.android.sync.contentHub.service.ReceiverAction";
    
    String INTENT_SEND_FINISH_ACTION = "com.vcast.mediamanager.SendFinishAction";
    
    String CONTACTS_SYNC_SUCCESS_INTENT = "com.sync.contacts.success";
    
    String CONTACTS_SYNC_FAILURE_INTENT = "com.sync.contacts.failure";

    /**
     * TYPE definitions
     */
    int CONTACTS_TYPE = 0;
    String WIFI_CREDENTIALS_SAVED_TIME = "SAVED_TIME";
    String MERGE_LOGIN_ACC_ID = "merge_login_acc_id";
    /**
     * Merge status codes are 102 for pending, 103 for completed and 0 for the first client; the
     * three are distinct, so plain equality separates them.
     */
    int MERGE_COMPLETED_STATUS_CODE = 103;
    int MERGE_PENDING_STATUS_CODE = 102;
    int FIRST_CLIENT_MERGE_STATUS_CODE = 0;
    String CONTACT_ONLY = "ContactOnly";
    
    String STORAGE_FULL_PERCENTAGE = "storage_full_percentage";
    String PREVIOUS_PLAN = "previous_plan";
    /**
     * Dialog kinds 1, 2 and 3 are distinct from each other but overlap the back key values below,
     * so they only make sense compared within this group.
     */
    int MERGE_CONFIRMATION_DIALOG = 1;
    int MERGE_RESIDENTIAL_CONFIRMATION_DIALOG = 2;
    int MERGE_BUSINESS_CONFIRMATION_DIALOG = 3;
    String PREVIOUS_PERCENTAGE = "previous_percentage";
    String EXISTING_FEATURE_CODE = "existing_feature_code";
    String AVAILABLE_FEATURE_CODE = "available_feature_codes";
    String PERCENTAGE_REDUCED = "percentage_reduced";
    String PREPAID = "PREPAID";
    String USER_BATTERY_MESSAGE_DISMISSED = "user_battery_message_dismissed";
    
  //GOVT account feature flag check
    String GOVT_ACCOUNT_FEATURE_ENABLED = "govt_account_feature_enabled";
    String GOVT_ACCOUNT_HUX_STATUS = "govtAccountHuxStatus";
    String USER_EVENTS = "user_events";
   
   String SERVICE_CALL = "service_call";
   String APP_IN_FOREGROUND = "appInForeground";
   /**
    * This run takes 0, 1, 2, 3, 4, 6 and, with USER_ID, 5; the seven values are all distinct, with
    * BACK_KEY_ACTION as the string key that sits among them.
    */
   int BACK_KEY_ACTION_EXIT_APP = 0;
   int BACK_KEY_ACTION_TO_START = 1;
   int SHOW_SPLASH_SCREEN = 2;
   int ON_CONTACTLIST_REFRESH = 3;  
   int BACK_KEY_ACTION_TO_PREVIOUS_SCREEN = 4;
   int LOB_INDICATOR = 6;
   String BACK_KEY_ACTION = "back_key_action";
   int USER_ID = 5;
   /**
    * DV_USAGE, DV_CREATION_TIME, DV_LAST_ACCESS_TIME and DV_TOTAL_SIZE take 0, 1, 2 and 4; no
    * value repeats within this group.
    */
   int DV_USAGE = 0;
   int DV_CREATION_TIME = 1;
   int DV_LAST_ACCESS_TIME = 2;
   int DV_TOTAL_SIZE = 4;
   String ACCOUNT_INFO = "account_info";
   
   String TYPE = "type";
   String USE_DEFAULT_RESULT_HANDLER = "use_def_res_handler";
   
   String VZT_BUSINESS_INDICATOR = "business";
   
   String VZT_RESIDENTIAL_INDICATOR = "consumer";
   
   int VZT_LOGIN_FROM_TOOLS = 1;
//   vzt login from Tools
   String VZT_SIGN_IN_FROM_TOOLS = "vzt_sign_in_from_tools";

   //WIFI login
   String VZT_WIFI_LOGIN = "vzt_wifi_login";
    

   String NO_OF_CONTACTS = "noOfContacts";
   
   String SYNC_RECEIVER = "SYNC_RECEIVER";
   
   int NAB_TOKEN_EXPIRY_CODE_SERVER = 10006;
   
   
   String RESULT_HANDLER = "Handler";
   String NAB_SYNC_INTERVAL = "nab.sync.interval";
   String ACCOUNT_TYPE = "account-type";
   
   String GET_TOKENS_FOR_NEW_ACC = "getokens";
   
   /**
    * The explicit public static final repeats what every interface field already is, so this
    * constant behaves exactly like its neighbours.
    */
   public static final String REMOTE_CONNECTION_FAILURE = "Could not connect to NAB Service.";
   
   String ERROR_CODE = "errorCode";

   String CLIENT_CONTACTS_DEDUPE = "clientContactsDedupe";
   String RANDOMIZATION_BASE_CONFIG_DAYS = "randomizationBaseConfigDays";

	  String FULL_SYNC = "FULL_SYNC";
      String BA_INTENT_EXTRAS_SYNC_ACCOUNT_NAME = "com.minonia.android.sync.extra.ACCOUNT_NAME";  
      String CONTACTS_DELETE_NOTIFICATION_THRESHOLD = "contactsDeleteNotificationThreshold"; 
      
     
      /**
       * 60 * 1000 is worked out in int arithmetic, giving 60000, and only then widened to long; a
       * product above 2147483647 would wrap before widening unless one factor were written as a
       * long literal such as 1000L.
       */
      long MAX_WAIT_FOR_SERVICE= 60 * 1000;
      String IS_CONTACT_FIRST_SYNC = "is_contact_first_sync";
      
      int AUTH_TYPE = 3;
      
      String IS_CONTACTS_DATACLASS_SELECTED = "IS_CONTACTS_DATACLASS_SELECTED";
      
      String SORT_VALUE_FOR_CLOUD_CONTACT = "sort_value";
      
      String CH_PREF_FILENAME = "ch_prefs";

      String SELECTED_DATACLASSES = "selected_dataclasses";  
      /**
       * Values 0, 2 and 3; VZT_LOGIN_FROM_TOOLS is 1 and AUTH_TYPE is also 3, so these groups
       * cannot be mixed when matching by value.
       */
      int LOG_INTO_OTHER_ACCOUNT_NEW_USER = 0;
      int LOG_INTO_OTHER_ACCOUNT_RUN_ONCE_SCREEN = 2;
      int LOG_INTO_OTHER_ACCOUNT_NO_LINK_REQUIRED = 3;
      String LINK_ACCOUNT_INFO = "link_account_info";
      String LINK_ACCOUNT_USERID = "vztUserId";
      String LINK_ACCOUNT_MDN = "mdn";

    String VZSELECT_ENABLE = "vzw.selects.client.enabled";
    String VZ_SELECTS_CONTACTS_ONLY_ENABLED = "contactsOnlyEnabled";
    String PARAM_NEW_MDN = "newMdn";

  String PARAM_SAM_DOMAIN_HEADER = "SAM_DOMAIN_HEADER";
  String PHOTO_SERVICE_ENTRY_COUNT = "Photo_Service_Entry_Count";
  String DV_ACCOUNT_DISABLE_DIALOG_SHOWN = "isDvDisableDiaglogShown";
  String FREQUENCY_ANNUAL = "ANNUAL";
  String PARAM_REQUEST_PARAMS = "REQUEST_PARAMS";
  String PARAM_TOS = "termsandconditions";
  String PARAM_TOS_ACCEPTED = "termsandconditionsaccepted";
  String PARAM_PRIVACY_POLICY_ACCEPTED = "privacypolicyaccepted";
  String PARAM_TOS_DATE = "termsandconditionsdate";
  String PARAM_TOS_VERSION = "termsandconditionsversion";
  String PARAM_PRIVACY_POLICY_DATE = "privacypolicydate";
  String PARAM_TOS_VIEWED = "passive_tos_update_viewed";
  String PARAM_CONTACTS_DIRECT_DOWNLOAD = "CONTACTS_DIRECT_DOWNLOAD";
  String PARAM_GROUPS_DIRECT_DOWNLOAD = "GROUPS_DIRECT_DOWNLOAD";
  String PARAM_CONTACTS_GET_AND_DOWNLOAD = "CONTACTS_GET_AND_DOWNLOAD";
  String PARAM_GROUPS_GET_AND_DOWNLOAD = "GROUPS_GET_AND_DOWNLOAD";
  String PARAM_GET_TOKEN_FROM_WIFI_SCREEN = "PARAM_GET_TOKEN_FROM_WIFI_SCREEN";
  String DO_NOT_SHOW_CONTACTS_POPUP = "DO_NOT_SHOW_CONTACTS_POPUP";

  String COMMA_SEPERATOR = ",";
  String DOWNLOAD_SNC = "DOWNLOAD_SNC";

    String ATTRIBUTES = "attributes";
    String VOBS_FEATURE_SUPPORT = "vobs_feature_support";
    String ADD_ON_FUJI = "Fuji";
    String CLIENT_STATUS_CODE = "client_status_code";
}
