/*
 * Checked exception that carries a string error code, plus optional HTTP and endpoint error
 * numbers. The code is taken from the constants below or built from an integer. getMessage puts
 * the code in front of the standard Throwable message. Constructors cover a code alone, a code
 * with a message, a code with a message and a cause, the HTTP pair, and wrapping another
 * exception. When the wrapped exception is a ModelException, its code is copied.
 */
package com.bridato.syncdrive.android.model;

public class ModelException extends Exception {
    /**
     * Fixed version number, so serialized instances stay readable as long as the class's fields
     * stay compatible.
     */
    private static final long serialVersionUID = 3836767764528777660L;

    /**
     * Values for the code field; because code is a String, comparisons against getCode rely on
     * String equality.
     */
    public static final String ERR_CP = "err_clientprotocol";

    public static final String ERR_HTTP_CODE = "err_httpcode";

    /**
     * Unlike the other keys this is a bare number. It equals the code made by ModelException(int)
     * with 404, because that constructor stores String.valueOf(code).
     */
    public static final String ERR_HTTP_NOTFOUND = "404";

    public static final String ERR_KEY_MANAGAMENT = "err_keymanagament";

    public static final String ERR_NO_ALGORITHM = "err_no_algorithm";

    public static final String ERR_SECURITY = "err_security";

    public static final String ERR_IO = "err_io";

    public static final String ERR_IO_GLOBAL_SNC_CONFIGURATION = "err_io_global_snc_conf";

    public static final String ERR_IO_LOCAL_SNC_CONFIGURATION = "err_io_local_snc_conf";

    public static final String ERR_XML_GLOBAL_SNC_CONFIGURATION = "err_xml_global_snc_conf";

    public static final String ERR_XML_LOCAL_SNC_CONFIGURATION = "err_xml_local_snc_conf";

    public static final String ERR_SNC_PIN_ERROR = "err_io_snc_pin";

    public static final String ERR_GLOBAL_SNC_CONFIGURATION = "err_global_snc_conf";

    public static final String ERR_LOCAL_SNC_CONFIGURATION = "err_local_snc_conf";

    public static final String ERR_FILENOTFOUND = "err_filenotfound";

    public static final String ERR_USER_QUOTA_EXCEEDED = "err_user_quota_exceeded";

    public static final String ERR_SHARE_NOT_FOUND = "err_share_not_found";

    public static final String ERR_URL = "err_url";

    public static final String ERR_CONN = "err_conn";
    
    public static final String ERR_LOST_CONN = "lost_connection";

    public static final String ERR_ILLEGAL = "err_illegalargument";

    public static final String ERR_BOUNDS = "err_outofbounds";

    public static final String ERR_XML = "err_xml";

    public static final String ERR_SDCARD_UNMOUNTED = "err_sdcard_unmounted";

    public static final String ERR_PARS_XML = "pars_xml";

    public static final String ERR_PARS_DATE = "pars_date";

    public static final String ERR_PARS_INT = "pars_integer";

    public static final String ERR_PARS_LONG = "pars_long";

    public static final String ERR_CAST = "err_classcast";

    public static final String ERR_CANCEL_QUEUE = "err_cancel_queue";

    public static final String ERR_BACKUP_ABORTED = "err_backup_aborted";

    public static final String ERR_NO_SPACE = "err_no_space_on_device";

    public static final String ERR_NO_TMP_SPACE = "err_no_tmp_space_on_device";

    public static final String ERR_CANT_TRANSFER_RESTORE_IN_PROGRESS = "cant_transfer_restore_in_progress";

    public static final String ERR_CANT_TRANSFER_DOWNLOAD_IN_PROGRESS = "cant_transfer_download_in_progress";

    public static final String ERR_CANT_TRANSFER_BACKUP_IN_PROGRESS = "cant_transfer_backup_in_progress";

    public static final String ERR_CANT_RESTORE_RESTORE_IN_PROGRESS = "cant_restore_restore_in_progress";

    public static final String ERR_CANT_RESTORE_DOWNLOAD_IN_PROGRESS = "cant_restore_download_in_progress";

    public static final String ERR_CANT_DOWNLOAD_RESTORE_IN_PROGRESS = "cant_download_restore_in_progress";

    public static final String ERR_CANNOT_LOGIN = "err_cannot_login";

    public static final String ERR_SONG_TOO_LARGE = "err_song_too_large";

    public static final String ERR_FILE_TOO_LARGE = "err_file_too_large";

    public static final String ERR_EMAIL_EMPTY = "email_is_empty";
    public static final String ERR_ONE_TOUCH_TOKEN = "err_one_touch_token_auth";
    public static final String ERR_ONE_TOUCH_TOKEN_USER_CANCEL = "err_one_touch_token_auth_user_cancel";

    public static final String ERR_FOLDER_FULL = "err_folder_full";

    public static final String ERR_NEED_CLEAR_CACHE_THUMBNAILS = "err_need_clear_thumbnails";


    public static final String ERR_GENERIC = "err_generic";

    public static final String ERR_CALLBACK_CANCELLED = "err_callback_cancelled";

    public static final String ERR_COULDNT_DOWN = "err_file_could_not_be_downloaded";
    public static final String ERR_COULDNT_UPLO = "err_file_could_not_be_uploaded";
    public static final String ERR_COULDNT_UPLO_NEED_TO_LOG_IN = "err_file_could_not_be_uploaded_need_to_log_in";
    public static final String ERR_UPLO_IN_PROGRESS = "err_uploading_in_progress";

    public final static String ERR_CLEAR_PROGRESS_DB = "err_clear_progress_db";

    public static final String ERR_CARD_NOT_INSERTED = "err_card_not_inserted";
    public static final String ERR_PERMISSIONS_PENDING = "err_permissions_pending";
    public static final String ERR_PERMISSIONS_VIRUS = "err_permissions_virus";
    public static final String ERR_NO_PERMISSIONS_GRANTED = "err_no_permission_granted";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED_PLAY = "err_file_not_found_transcoded_play";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED = "err_file_not_found_transcoded";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED_PROCESSING = "err_file_not_found_transcoded_processing";
    public static final String ERR_FILE_NOT_FOUND_TRANSCODED_FAILED = "err_file_not_found_transcoded_failed";
    public static final String ERR_MSG_UNABLE_RUN_PROVISIOING = "Unable to run nab";

    public static final String ERR_BACKUP_ON_MOBILE = "err_backup_on_mobile";
    public static final String ERR_BACKUP_ABORTED_NO_WIFI = "err_backup_aborted_no_wifi";
    public static final String ERR_BACKUP_ABORTED_DOWNLOAD_IN_PROGRESS = "err_backup_aborted_downl_progr";

    public static final String ERR_ANDROID_NOTSUPPORT = "err_file_not_supported_by_android";
    public static final String ERR_ANDROID_R_NO_ALL_FILES_ACCESS = "no_all_files_access";

    /** error code of exception */
    private String code;
    /**
     * Both numbers stay 0 unless set by the two-int constructor or the setters; no other
     * constructor assigns them.
     */
    private int httpCode;
    private int dvErrorCode;

    /**
     * creates abnormal situation with given code
     *
     * @param code error code
     */
    public ModelException(String code) {
        super();
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getDvErrorCode() {
        return dvErrorCode;
    }

    /**
     * @return the httpCode
     */
    public int getHttpCode() {
        return httpCode;
    }


    /**
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        // Joins the code and the Throwable message. A constructor without msg leaves that message
        // null, which StringBuilder writes as "null", so new ModelException("err_io") reports
        // "Abnormal situation Code err_io/ null".
        StringBuilder sb = new StringBuilder("Abnormal situation Code ");
        sb.append(code).append("/ ").append(super.getMessage());
        return sb.toString();
    }

    /**
     * The code is mutable, so the code a handler reads may differ from the one given at
     * construction.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @param dvErrorCode the dvErrorCode to set
     */
    public void setDvErrorCode(int dvErrorCode) {
        this.dvErrorCode = dvErrorCode;
    }

    /**
     * @param httpCode the httpCode to set
     */
    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * creates abnormal situation with given code
     *
     * @param code error code
     */
    public ModelException(int code) {
        // No message is passed, so getMessage for ModelException(500) gives "Abnormal situation
        // Code 500/ null".
        this.code = String.valueOf(code);
    }

    /**
     * creates abnormal situation with given code
     *
     * @param httpCode   error http code
     * @param dvErrorCode end point error code
     */
    public ModelException(int httpCode, int dvErrorCode) {
        // code is left null here, so getCode returns null and getMessage prints "Abnormal
        // situation Code null/ null". The failure is described only by the two numbers.
        super();
        this.httpCode = httpCode;
        this.dvErrorCode = dvErrorCode;

    }

    /**
     * creates abnormal situation with given code and message
     *
     * @param code error code
     * @param msg  message
     */
    public ModelException(String code, String msg) {
        // code and msg are independent: msg becomes the Throwable message that getMessage appends
        // after the code.
        super(msg);
        this.code = code;
    }

    /**
     * creates abnormal situation with given code and message
     *
     * @param code error code
     * @param msg  message
     */
    public ModelException(int code, String msg) {
        super(msg);
        // Same as the String form after turning the number into text, so ModelException(404,
        // "gone") has code "404", which equals ERR_HTTP_NOTFOUND.
        this.code = String.valueOf(code);
    }

    /**
     * creates abnormal situation with given message and cause and code
     *
     * @param code error code
     * @param msg  message
     * @param e    cause
     */
    public ModelException(String code, String msg, Exception e) {
        // msg, not the cause, becomes the Throwable message, so getMessage shows msg and the cause
        // is reachable only through getCause.
        super(msg, e);
        this.code = code;
    }

    public ModelException(Exception e) {
        // Throwable(cause) takes cause.toString() as the message, and for a ModelException that
        // string already contains its own getMessage. Wrapping ModelException("err_io", "x")
        // therefore gives "Abnormal situation Code err_io/
        // com.bridato.syncdrive.android.model.ModelException: Abnormal situation Code err_io/ x".
        super(e);
        if (e instanceof ModelException) {
            // Only the code is copied; the wrapped exception's httpCode and dvErrorCode are not
            // carried over and stay 0 here.
            this.code = ((ModelException) e).code;

        } else {
            // Any other cause gets the code "0". A null cause does too, since instanceof is false
            // for null.
            this.code = "0";
        }

    }

}
