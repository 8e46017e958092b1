/*
 * Maps GeneralConfig objects to and from a SQLite table named GeneralConfig of 62 columns,
 * extending greenDAO's AbstractDao with a Long key held in the _id column. The Properties ordinals
 * fix the column order, and every other member depends on it: createTable declares the columns in
 * that order, both bindValues overloads bind each field at its ordinal plus one, and both
 * readEntity overloads read each field at the cursor offset plus its ordinal. Writes flow from the
 * entity getters into a prepared statement; reads flow from a cursor row into the constructor or
 * the setters. After an insert, updateKeyAfterInsert copies the row id into the entity so that
 * getKey and hasKey can later find it. Adding, removing or reordering a field means changing all
 * of these places together, plus GeneralConfig's constructor argument order.
 */
package com.draravan.ShoppingRebate.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draravan.ShoppingRebate.model.db.GeneralConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GeneralConfig".
*/
public class GeneralConfigDao extends AbstractDao<GeneralConfig, Long> {

    /**
     * Table name used by the base class when it builds its own SQL; it must match the quoted name
     * in createTable and dropTable, or those statements would act on a different table from the
     * one that inserts and queries use.
     */
    public static final String TABLENAME = "GeneralConfig";

    /**
     * Properties of entity GeneralConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property with the primary-key flag set to true, and it is stored
         * under the column name _id, not ID. That column is declared INTEGER PRIMARY KEY, so
         * SQLite treats it as the row id. Each Property takes an ordinal, a Java type, a field
         * name, a primary-key flag and a column name. The ordinal is the column's position within
         * an entity's block of cursor columns, and it is one less than the statement bind index
         * used for that field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Fields typed Integer, Double or String, such as this one, are nullable: a null is stored
         * as SQL NULL and read back as null. It is never turned into 0 or an empty string.
         */
        public final static Property AdArticleInterval1 = new Property(1, Integer.class, "adArticleInterval1", false, "AD_ARTICLE_INTERVAL1");
        public final static Property AdArticleInterval2 = new Property(2, Integer.class, "adArticleInterval2", false, "AD_ARTICLE_INTERVAL2");
        public final static Property AdRecommendCount = new Property(3, Integer.class, "adRecommendCount", false, "AD_RECOMMEND_COUNT");
        public final static Property AddPointTip = new Property(4, String.class, "addPointTip", false, "ADD_POINT_TIP");
        public final static Property AppLaunchDuration = new Property(5, Integer.class, "appLaunchDuration", false, "APP_LAUNCH_DURATION");
        /**
         * Double-typed properties map to REAL columns and are written with bindDouble and read
         * with getDouble. Ordinals 6 through 21 form one contiguous run of these.
         */
        public final static Property BrokerageHigh = new Property(6, Double.class, "brokerageHigh", false, "BROKERAGE_HIGH");
        public final static Property BrokerageHighLevel1 = new Property(7, Double.class, "brokerageHighLevel1", false, "BROKERAGE_HIGH_LEVEL1");
        public final static Property BrokerageNormal = new Property(8, Double.class, "brokerageNormal", false, "BROKERAGE_NORMAL");
        public final static Property BrokerageNormalLevel1 = new Property(9, Double.class, "brokerageNormalLevel1", false, "BROKERAGE_NORMAL_LEVEL1");
        public final static Property BrokerageHighJd = new Property(10, Double.class, "brokerageHighJd", false, "BROKERAGE_HIGH_JD");
        public final static Property BrokerageHighLevel1Jd = new Property(11, Double.class, "brokerageHighLevel1Jd", false, "BROKERAGE_HIGH_LEVEL1_JD");
        public final static Property BrokerageHighLevel1Pdd = new Property(12, Double.class, "brokerageHighLevel1Pdd", false, "BROKERAGE_HIGH_LEVEL1_PDD");
        public final static Property BrokerageHighLevel1Taobao = new Property(13, Double.class, "brokerageHighLevel1Taobao", false, "BROKERAGE_HIGH_LEVEL1_TAOBAO");
        public final static Property BrokerageHighPdd = new Property(14, Double.class, "brokerageHighPdd", false, "BROKERAGE_HIGH_PDD");
        public final static Property BrokerageHighTaobao = new Property(15, Double.class, "brokerageHighTaobao", false, "BROKERAGE_HIGH_TAOBAO");
        public final static Property BrokerageNormalJd = new Property(16, Double.class, "brokerageNormalJd", false, "BROKERAGE_NORMAL_JD");
        public final static Property BrokerageNormalLevel1Jd = new Property(17, Double.class, "brokerageNormalLevel1Jd", false, "BROKERAGE_NORMAL_LEVEL1_JD");
        public final static Property BrokerageNormalLevel1Pdd = new Property(18, Double.class, "brokerageNormalLevel1Pdd", false, "BROKERAGE_NORMAL_LEVEL1_PDD");
        public final static Property BrokerageNormalLevel1Taobao = new Property(19, Double.class, "brokerageNormalLevel1Taobao", false, "BROKERAGE_NORMAL_LEVEL1_TAOBAO");
        public final static Property BrokerageNormalPdd = new Property(20, Double.class, "brokerageNormalPdd", false, "BROKERAGE_NORMAL_PDD");
        public final static Property BrokerageNormalTaobao = new Property(21, Double.class, "brokerageNormalTaobao", false, "BROKERAGE_NORMAL_TAOBAO");
        public final static Property CommentMinCharCount = new Property(22, Integer.class, "commentMinCharCount", false, "COMMENT_MIN_CHAR_COUNT");
        public final static Property CommentPoint = new Property(23, Integer.class, "commentPoint", false, "COMMENT_POINT");
        public final static Property CommentTip = new Property(24, String.class, "commentTip", false, "COMMENT_TIP");
        public final static Property DailyCommentPointLimit = new Property(25, Integer.class, "dailyCommentPointLimit", false, "DAILY_COMMENT_POINT_LIMIT");
        public final static Property DailyReadPointLimit = new Property(26, Integer.class, "dailyReadPointLimit", false, "DAILY_READ_POINT_LIMIT");
        public final static Property DailySharePointLimit = new Property(27, Integer.class, "dailySharePointLimit", false, "DAILY_SHARE_POINT_LIMIT");
        public final static Property DailyReadTaskCount = new Property(28, Integer.class, "dailyReadTaskCount", false, "DAILY_READ_TASK_COUNT");
        public final static Property DailyTaskTip = new Property(29, String.class, "dailyTaskTip", false, "DAILY_TASK_TIP");
        public final static Property EventTip = new Property(30, String.class, "eventTip", false, "EVENT_TIP");
        public final static Property EventUrl = new Property(31, String.class, "eventUrl", false, "EVENT_URL");
        public final static Property IsPointActive = new Property(32, Integer.class, "isPointActive", false, "IS_POINT_ACTIVE");
        public final static Property ReadDuration = new Property(33, Integer.class, "readDuration", false, "READ_DURATION");
        public final static Property ReadPoint = new Property(34, Integer.class, "readPoint", false, "READ_POINT");
        public final static Property ShareTip = new Property(35, String.class, "shareTip", false, "SHARE_TIP");
        public final static Property ShowAdClickCount = new Property(36, Integer.class, "showAdClickCount", false, "SHOW_AD_CLICK_COUNT");
        public final static Property TipCloseDuration = new Property(37, Integer.class, "tipCloseDuration", false, "TIP_CLOSE_DURATION");
        public final static Property TuiguangTip1 = new Property(38, String.class, "tuiguangTip1", false, "TUIGUANG_TIP1");
        public final static Property TuiguangTip2 = new Property(39, String.class, "tuiguangTip2", false, "TUIGUANG_TIP2");
        public final static Property LinkActivity = new Property(40, String.class, "linkActivity", false, "LINK_ACTIVITY");
        public final static Property LinkLeveldown = new Property(41, String.class, "linkLeveldown", false, "LINK_LEVELDOWN");
        public final static Property LinkLevelup = new Property(42, String.class, "linkLevelup", false, "LINK_LEVELUP");
        public final static Property LinkNewUser = new Property(43, String.class, "linkNewUser", false, "LINK_NEW_USER");
        public final static Property LinkOver = new Property(44, String.class, "linkOver", false, "LINK_OVER");
        public final static Property LinkUnOver = new Property(45, String.class, "linkUnOver", false, "LINK_UN_OVER");
        public final static Property DailyShareLimitFriend = new Property(46, Integer.class, "dailyShareLimitFriend", false, "DAILY_SHARE_LIMIT_FRIEND");
        public final static Property DailyShareLimitQQCircle = new Property(47, Integer.class, "dailyShareLimitQQCircle", false, "DAILY_SHARE_LIMIT_QQCIRCLE");
        public final static Property DailyShareLimitQQFriend = new Property(48, Integer.class, "dailyShareLimitQQFriend", false, "DAILY_SHARE_LIMIT_QQFRIEND");
        public final static Property DailyShareLimitWeibo = new Property(49, Integer.class, "dailyShareLimitWeibo", false, "DAILY_SHARE_LIMIT_WEIBO");
        public final static Property DailyShareLimitWxCircle = new Property(50, Integer.class, "dailyShareLimitWxCircle", false, "DAILY_SHARE_LIMIT_WX_CIRCLE");
        public final static Property DailyShareLimitWxFriend = new Property(51, Integer.class, "dailyShareLimitWxFriend", false, "DAILY_SHARE_LIMIT_WX_FRIEND");
        public final static Property UseFriendOver = new Property(52, Integer.class, "useFriendOver", false, "USE_FRIEND_OVER");
        public final static Property UseWithdrawWx = new Property(53, Integer.class, "useWithdrawWx", false, "USE_WITHDRAW_WX");
        public final static Property UseWithdrawZfb = new Property(54, Integer.class, "useWithdrawZfb", false, "USE_WITHDRAW_ZFB");
        public final static Property ZfbhbCode = new Property(55, String.class, "zfbhbCode", false, "ZFBHB_CODE");
        public final static Property MovieUrl = new Property(56, String.class, "movieUrl", false, "MOVIE_URL");
        public final static Property NovelUrl = new Property(57, String.class, "novelUrl", false, "NOVEL_URL");
        /**
         * Ordinals 58, 59 and 60 are the only ones typed with primitive int. Their columns are
         * declared NOT NULL, they are always bound, and they are read without a null check, unlike
         * every other column.
         */
        public final static Property ShowFriendParent = new Property(58, int.class, "showFriendParent", false, "SHOW_FRIEND_PARENT");
        public final static Property ShowProfileArticleVideo = new Property(59, int.class, "showProfileArticleVideo", false, "SHOW_PROFILE_ARTICLE_VIDEO");
        public final static Property ShowShopTitle = new Property(60, int.class, "showShopTitle", false, "SHOW_SHOP_TITLE");
        /**
         * The last ordinal, 61, gives 62 columns in total. A new property would take ordinal 62
         * and bind index 63. It would also need matching entries in createTable, both bindValues
         * methods and both readEntity methods.
         */
        public final static Property HotproductCover = new Property(61, String.class, "hotproductCover", false, "HOTPRODUCT_COVER");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to the base class.
     */
    public GeneralConfigDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with both a DaoConfig and a DaoSession. Both are handed straight to the
     * AbstractDao constructor; this class keeps no fields of its own.
     */
    public GeneralConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "GeneralConfig"
        // (...), and running it against an existing table does nothing. With false, SQLite reports
        // an error if the table is already there. Either way, an existing table keeps its old
        // columns, so this call cannot add columns that were declared later.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the Java types: Long and Integer become INTEGER, Double becomes
        // REAL, and String becomes TEXT. Only the three primitive int columns carry NOT NULL. The
        // trailing comments give each column's ordinal, and this order must stay the same as the
        // Properties ordinals because the read methods use column positions, not names.
        db.execSQL("CREATE TABLE " + constraint + "\"GeneralConfig\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AD_ARTICLE_INTERVAL1\" INTEGER," + // 1: adArticleInterval1
                "\"AD_ARTICLE_INTERVAL2\" INTEGER," + // 2: adArticleInterval2
                "\"AD_RECOMMEND_COUNT\" INTEGER," + // 3: adRecommendCount
                "\"ADD_POINT_TIP\" TEXT," + // 4: addPointTip
                "\"APP_LAUNCH_DURATION\" INTEGER," + // 5: appLaunchDuration
                "\"BROKERAGE_HIGH\" REAL," + // 6: brokerageHigh
                "\"BROKERAGE_HIGH_LEVEL1\" REAL," + // 7: brokerageHighLevel1
                "\"BROKERAGE_NORMAL\" REAL," + // 8: brokerageNormal
                "\"BROKERAGE_NORMAL_LEVEL1\" REAL," + // 9: brokerageNormalLevel1
                "\"BROKERAGE_HIGH_JD\" REAL," + // 10: brokerageHighJd
                "\"BROKERAGE_HIGH_LEVEL1_JD\" REAL," + // 11: brokerageHighLevel1Jd
                "\"BROKERAGE_HIGH_LEVEL1_PDD\" REAL," + // 12: brokerageHighLevel1Pdd
                "\"BROKERAGE_HIGH_LEVEL1_TAOBAO\" REAL," + // 13: brokerageHighLevel1Taobao
                "\"BROKERAGE_HIGH_PDD\" REAL," + // 14: brokerageHighPdd
                "\"BROKERAGE_HIGH_TAOBAO\" REAL," + // 15: brokerageHighTaobao
                "\"BROKERAGE_NORMAL_JD\" REAL," + // 16: brokerageNormalJd
                "\"BROKERAGE_NORMAL_LEVEL1_JD\" REAL," + // 17: brokerageNormalLevel1Jd
                "\"BROKERAGE_NORMAL_LEVEL1_PDD\" REAL," + // 18: brokerageNormalLevel1Pdd
                "\"BROKERAGE_NORMAL_LEVEL1_TAOBAO\" REAL," + // 19: brokerageNormalLevel1Taobao
                "\"BROKERAGE_NORMAL_PDD\" REAL," + // 20: brokerageNormalPdd
                "\"BROKERAGE_NORMAL_TAOBAO\" REAL," + // 21: brokerageNormalTaobao
                "\"COMMENT_MIN_CHAR_COUNT\" INTEGER," + // 22: commentMinCharCount
                "\"COMMENT_POINT\" INTEGER," + // 23: commentPoint
                "\"COMMENT_TIP\" TEXT," + // 24: commentTip
                "\"DAILY_COMMENT_POINT_LIMIT\" INTEGER," + // 25: dailyCommentPointLimit
                "\"DAILY_READ_POINT_LIMIT\" INTEGER," + // 26: dailyReadPointLimit
                "\"DAILY_SHARE_POINT_LIMIT\" INTEGER," + // 27: dailySharePointLimit
                "\"DAILY_READ_TASK_COUNT\" INTEGER," + // 28: dailyReadTaskCount
                "\"DAILY_TASK_TIP\" TEXT," + // 29: dailyTaskTip
                "\"EVENT_TIP\" TEXT," + // 30: eventTip
                "\"EVENT_URL\" TEXT," + // 31: eventUrl
                "\"IS_POINT_ACTIVE\" INTEGER," + // 32: isPointActive
                "\"READ_DURATION\" INTEGER," + // 33: readDuration
                "\"READ_POINT\" INTEGER," + // 34: readPoint
                "\"SHARE_TIP\" TEXT," + // 35: shareTip
                "\"SHOW_AD_CLICK_COUNT\" INTEGER," + // 36: showAdClickCount
                "\"TIP_CLOSE_DURATION\" INTEGER," + // 37: tipCloseDuration
                "\"TUIGUANG_TIP1\" TEXT," + // 38: tuiguangTip1
                "\"TUIGUANG_TIP2\" TEXT," + // 39: tuiguangTip2
                "\"LINK_ACTIVITY\" TEXT," + // 40: linkActivity
                "\"LINK_LEVELDOWN\" TEXT," + // 41: linkLeveldown
                "\"LINK_LEVELUP\" TEXT," + // 42: linkLevelup
                "\"LINK_NEW_USER\" TEXT," + // 43: linkNewUser
                "\"LINK_OVER\" TEXT," + // 44: linkOver
                "\"LINK_UN_OVER\" TEXT," + // 45: linkUnOver
                "\"DAILY_SHARE_LIMIT_FRIEND\" INTEGER," + // 46: dailyShareLimitFriend
                "\"DAILY_SHARE_LIMIT_QQCIRCLE\" INTEGER," + // 47: dailyShareLimitQQCircle
                "\"DAILY_SHARE_LIMIT_QQFRIEND\" INTEGER," + // 48: dailyShareLimitQQFriend
                "\"DAILY_SHARE_LIMIT_WEIBO\" INTEGER," + // 49: dailyShareLimitWeibo
                "\"DAILY_SHARE_LIMIT_WX_CIRCLE\" INTEGER," + // 50: dailyShareLimitWxCircle
                "\"DAILY_SHARE_LIMIT_WX_FRIEND\" INTEGER," + // 51: dailyShareLimitWxFriend
                "\"USE_FRIEND_OVER\" INTEGER," + // 52: useFriendOver
                "\"USE_WITHDRAW_WX\" INTEGER," + // 53: useWithdrawWx
                "\"USE_WITHDRAW_ZFB\" INTEGER," + // 54: useWithdrawZfb
                "\"ZFBHB_CODE\" TEXT," + // 55: zfbhbCode
                "\"MOVIE_URL\" TEXT," + // 56: movieUrl
                "\"NOVEL_URL\" TEXT," + // 57: novelUrl
                "\"SHOW_FRIEND_PARENT\" INTEGER NOT NULL ," + // 58: showFriendParent
                "\"SHOW_PROFILE_ARTICLE_VIDEO\" INTEGER NOT NULL ," + // 59: showProfileArticleVideo
                "\"SHOW_SHOP_TITLE\" INTEGER NOT NULL ," + // 60: showShopTitle
                "\"HOTPRODUCT_COVER\" TEXT);"); // 61: hotproductCover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true. In that case dropping a table that is
        // absent is a no-op; otherwise SQLite reports an error for the missing table. Dropping
        // removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GeneralConfig\"";
        db.execSQL(sql);
    }

    /**
     * Writes every field of the entity into a prepared insert or update statement that uses
     * greenDAO's DatabaseStatement wrapper. Bind indexes are 1-based, so each field's index is its
     * Properties ordinal plus one; for example, brokerageHigh has ordinal 6 and is bound at index
     * 7. This overload and the SQLiteStatement overload below must stay identical field by field.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeneralConfig entity) {
        // Resets every parameter to NULL before binding. Null fields below are skipped rather than
        // bound. Without this reset, a statement reused for a second entity would keep the first
        // entity's value in any slot the second entity leaves null.
        stmt.clearBindings();
 
        // A null id is left unbound, so the statement inserts NULL into _id. Because _id is an
        // INTEGER PRIMARY KEY, SQLite then picks a new row id itself, and updateKeyAfterInsert
        // copies it back. A non-null id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each boxed Integer is unboxed and widened to long for bindLong, so no value is lost.
        // When the field is null the slot stays NULL from clearBindings. As a worked case,
        // adArticleInterval1 = 3 binds 3 at index 2, while null leaves index 2 NULL.
        Integer adArticleInterval1 = entity.getAdArticleInterval1();
        if (adArticleInterval1 != null) {
            stmt.bindLong(2, adArticleInterval1);
        }
 
        Integer adArticleInterval2 = entity.getAdArticleInterval2();
        if (adArticleInterval2 != null) {
            stmt.bindLong(3, adArticleInterval2);
        }
 
        Integer adRecommendCount = entity.getAdRecommendCount();
        if (adRecommendCount != null) {
            stmt.bindLong(4, adRecommendCount);
        }
 
        // Strings are bound with bindString only when non-null. An empty string is a real value
        // and is stored as empty TEXT, which is different from the NULL stored for a null field.
        String addPointTip = entity.getAddPointTip();
        if (addPointTip != null) {
            stmt.bindString(5, addPointTip);
        }
 
        Integer appLaunchDuration = entity.getAppLaunchDuration();
        if (appLaunchDuration != null) {
            stmt.bindLong(6, appLaunchDuration);
        }
 
        // Double fields are bound with bindDouble into REAL columns. For example, brokerageHigh =
        // 0.35 binds 0.35 at index 7, and a null value leaves index 7 NULL.
        Double brokerageHigh = entity.getBrokerageHigh();
        if (brokerageHigh != null) {
            stmt.bindDouble(7, brokerageHigh);
        }
 
        Double brokerageHighLevel1 = entity.getBrokerageHighLevel1();
        if (brokerageHighLevel1 != null) {
            stmt.bindDouble(8, brokerageHighLevel1);
        }
 
        Double brokerageNormal = entity.getBrokerageNormal();
        if (brokerageNormal != null) {
            stmt.bindDouble(9, brokerageNormal);
        }
 
        Double brokerageNormalLevel1 = entity.getBrokerageNormalLevel1();
        if (brokerageNormalLevel1 != null) {
            stmt.bindDouble(10, brokerageNormalLevel1);
        }
 
        Double brokerageHighJd = entity.getBrokerageHighJd();
        if (brokerageHighJd != null) {
            stmt.bindDouble(11, brokerageHighJd);
        }
 
        Double brokerageHighLevel1Jd = entity.getBrokerageHighLevel1Jd();
        if (brokerageHighLevel1Jd != null) {
            stmt.bindDouble(12, brokerageHighLevel1Jd);
        }
 
        Double brokerageHighLevel1Pdd = entity.getBrokerageHighLevel1Pdd();
        if (brokerageHighLevel1Pdd != null) {
            stmt.bindDouble(13, brokerageHighLevel1Pdd);
        }
 
        Double brokerageHighLevel1Taobao = entity.getBrokerageHighLevel1Taobao();
        if (brokerageHighLevel1Taobao != null) {
            stmt.bindDouble(14, brokerageHighLevel1Taobao);
        }
 
        Double brokerageHighPdd = entity.getBrokerageHighPdd();
        if (brokerageHighPdd != null) {
            stmt.bindDouble(15, brokerageHighPdd);
        }
 
        Double brokerageHighTaobao = entity.getBrokerageHighTaobao();
        if (brokerageHighTaobao != null) {
            stmt.bindDouble(16, brokerageHighTaobao);
        }
 
        Double brokerageNormalJd = entity.getBrokerageNormalJd();
        if (brokerageNormalJd != null) {
            stmt.bindDouble(17, brokerageNormalJd);
        }
 
        Double brokerageNormalLevel1Jd = entity.getBrokerageNormalLevel1Jd();
        if (brokerageNormalLevel1Jd != null) {
            stmt.bindDouble(18, brokerageNormalLevel1Jd);
        }
 
        Double brokerageNormalLevel1Pdd = entity.getBrokerageNormalLevel1Pdd();
        if (brokerageNormalLevel1Pdd != null) {
            stmt.bindDouble(19, brokerageNormalLevel1Pdd);
        }
 
        Double brokerageNormalLevel1Taobao = entity.getBrokerageNormalLevel1Taobao();
        if (brokerageNormalLevel1Taobao != null) {
            stmt.bindDouble(20, brokerageNormalLevel1Taobao);
        }
 
        Double brokerageNormalPdd = entity.getBrokerageNormalPdd();
        if (brokerageNormalPdd != null) {
            stmt.bindDouble(21, brokerageNormalPdd);
        }
 
        Double brokerageNormalTaobao = entity.getBrokerageNormalTaobao();
        if (brokerageNormalTaobao != null) {
            stmt.bindDouble(22, brokerageNormalTaobao);
        }
 
        // Indexes continue one above each ordinal through the Integer and String fields that
        // follow. commentMinCharCount has ordinal 22, so it binds at index 23.
        Integer commentMinCharCount = entity.getCommentMinCharCount();
        if (commentMinCharCount != null) {
            stmt.bindLong(23, commentMinCharCount);
        }
 
        Integer commentPoint = entity.getCommentPoint();
        if (commentPoint != null) {
            stmt.bindLong(24, commentPoint);
        }
 
        String commentTip = entity.getCommentTip();
        if (commentTip != null) {
            stmt.bindString(25, commentTip);
        }
 
        Integer dailyCommentPointLimit = entity.getDailyCommentPointLimit();
        if (dailyCommentPointLimit != null) {
            stmt.bindLong(26, dailyCommentPointLimit);
        }
 
        Integer dailyReadPointLimit = entity.getDailyReadPointLimit();
        if (dailyReadPointLimit != null) {
            stmt.bindLong(27, dailyReadPointLimit);
        }
 
        Integer dailySharePointLimit = entity.getDailySharePointLimit();
        if (dailySharePointLimit != null) {
            stmt.bindLong(28, dailySharePointLimit);
        }
 
        Integer dailyReadTaskCount = entity.getDailyReadTaskCount();
        if (dailyReadTaskCount != null) {
            stmt.bindLong(29, dailyReadTaskCount);
        }
 
        String dailyTaskTip = entity.getDailyTaskTip();
        if (dailyTaskTip != null) {
            stmt.bindString(30, dailyTaskTip);
        }
 
        String eventTip = entity.getEventTip();
        if (eventTip != null) {
            stmt.bindString(31, eventTip);
        }
 
        String eventUrl = entity.getEventUrl();
        if (eventUrl != null) {
            stmt.bindString(32, eventUrl);
        }
 
        Integer isPointActive = entity.getIsPointActive();
        if (isPointActive != null) {
            stmt.bindLong(33, isPointActive);
        }
 
        Integer readDuration = entity.getReadDuration();
        if (readDuration != null) {
            stmt.bindLong(34, readDuration);
        }
 
        Integer readPoint = entity.getReadPoint();
        if (readPoint != null) {
            stmt.bindLong(35, readPoint);
        }
 
        String shareTip = entity.getShareTip();
        if (shareTip != null) {
            stmt.bindString(36, shareTip);
        }
 
        Integer showAdClickCount = entity.getShowAdClickCount();
        if (showAdClickCount != null) {
            stmt.bindLong(37, showAdClickCount);
        }
 
        Integer tipCloseDuration = entity.getTipCloseDuration();
        if (tipCloseDuration != null) {
            stmt.bindLong(38, tipCloseDuration);
        }
 
        String tuiguangTip1 = entity.getTuiguangTip1();
        if (tuiguangTip1 != null) {
            stmt.bindString(39, tuiguangTip1);
        }
 
        String tuiguangTip2 = entity.getTuiguangTip2();
        if (tuiguangTip2 != null) {
            stmt.bindString(40, tuiguangTip2);
        }
 
        String linkActivity = entity.getLinkActivity();
        if (linkActivity != null) {
            stmt.bindString(41, linkActivity);
        }
 
        String linkLeveldown = entity.getLinkLeveldown();
        if (linkLeveldown != null) {
            stmt.bindString(42, linkLeveldown);
        }
 
        String linkLevelup = entity.getLinkLevelup();
        if (linkLevelup != null) {
            stmt.bindString(43, linkLevelup);
        }
 
        String linkNewUser = entity.getLinkNewUser();
        if (linkNewUser != null) {
            stmt.bindString(44, linkNewUser);
        }
 
        String linkOver = entity.getLinkOver();
        if (linkOver != null) {
            stmt.bindString(45, linkOver);
        }
 
        String linkUnOver = entity.getLinkUnOver();
        if (linkUnOver != null) {
            stmt.bindString(46, linkUnOver);
        }
 
        // The six dailyShareLimit fields run from ordinal 46 to 51 and bind at indexes 47 to 52.
        // Each of them follows the same rule as the other nullable integers: a null field leaves
        // its slot NULL.
        Integer dailyShareLimitFriend = entity.getDailyShareLimitFriend();
        if (dailyShareLimitFriend != null) {
            stmt.bindLong(47, dailyShareLimitFriend);
        }
 
        Integer dailyShareLimitQQCircle = entity.getDailyShareLimitQQCircle();
        if (dailyShareLimitQQCircle != null) {
            stmt.bindLong(48, dailyShareLimitQQCircle);
        }
 
        Integer dailyShareLimitQQFriend = entity.getDailyShareLimitQQFriend();
        if (dailyShareLimitQQFriend != null) {
            stmt.bindLong(49, dailyShareLimitQQFriend);
        }
 
        Integer dailyShareLimitWeibo = entity.getDailyShareLimitWeibo();
        if (dailyShareLimitWeibo != null) {
            stmt.bindLong(50, dailyShareLimitWeibo);
        }
 
        Integer dailyShareLimitWxCircle = entity.getDailyShareLimitWxCircle();
        if (dailyShareLimitWxCircle != null) {
            stmt.bindLong(51, dailyShareLimitWxCircle);
        }
 
        Integer dailyShareLimitWxFriend = entity.getDailyShareLimitWxFriend();
        if (dailyShareLimitWxFriend != null) {
            stmt.bindLong(52, dailyShareLimitWxFriend);
        }
 
        Integer useFriendOver = entity.getUseFriendOver();
        if (useFriendOver != null) {
            stmt.bindLong(53, useFriendOver);
        }
 
        Integer useWithdrawWx = entity.getUseWithdrawWx();
        if (useWithdrawWx != null) {
            stmt.bindLong(54, useWithdrawWx);
        }
 
        Integer useWithdrawZfb = entity.getUseWithdrawZfb();
        if (useWithdrawZfb != null) {
            stmt.bindLong(55, useWithdrawZfb);
        }
 
        String zfbhbCode = entity.getZfbhbCode();
        if (zfbhbCode != null) {
            stmt.bindString(56, zfbhbCode);
        }
 
        String movieUrl = entity.getMovieUrl();
        if (movieUrl != null) {
            stmt.bindString(57, movieUrl);
        }
 
        String novelUrl = entity.getNovelUrl();
        if (novelUrl != null) {
            stmt.bindString(58, novelUrl);
        }
        // These three int getters return primitives, so there is no null branch. Their values are
        // always written at indexes 59, 60 and 61, which satisfies the NOT NULL constraints on
        // those columns. A value of 0 is stored as 0, not as NULL.
        stmt.bindLong(59, entity.getShowFriendParent());
        stmt.bindLong(60, entity.getShowProfileArticleVideo());
        stmt.bindLong(61, entity.getShowShopTitle());
 
        // hotproductCover is the last field, at ordinal 61 and bind index 62. Binding it at any
        // other index would shift it into another column's slot.
        String hotproductCover = entity.getHotproductCover();
        if (hotproductCover != null) {
            stmt.bindString(62, hotproductCover);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's native SQLiteStatement,
     * whose bind indexes also start at 1. Any change to a field's index, type or null handling
     * must be repeated here, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeneralConfig entity) {
        // Clears earlier bindings so that every skipped null field binds as NULL rather than
        // keeping a value from a previous use of the statement.
        stmt.clearBindings();
 
        // An unset id leaves the key slot NULL, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer adArticleInterval1 = entity.getAdArticleInterval1();
        if (adArticleInterval1 != null) {
            stmt.bindLong(2, adArticleInterval1);
        }
 
        Integer adArticleInterval2 = entity.getAdArticleInterval2();
        if (adArticleInterval2 != null) {
            stmt.bindLong(3, adArticleInterval2);
        }
 
        Integer adRecommendCount = entity.getAdRecommendCount();
        if (adRecommendCount != null) {
            stmt.bindLong(4, adRecommendCount);
        }
 
        String addPointTip = entity.getAddPointTip();
        if (addPointTip != null) {
            stmt.bindString(5, addPointTip);
        }
 
        Integer appLaunchDuration = entity.getAppLaunchDuration();
        if (appLaunchDuration != null) {
            stmt.bindLong(6, appLaunchDuration);
        }
 
        // Double fields start at index 7 here as well. Every index in this overload must equal the
        // one used in the overload above.
        Double brokerageHigh = entity.getBrokerageHigh();
        if (brokerageHigh != null) {
            stmt.bindDouble(7, brokerageHigh);
        }
 
        Double brokerageHighLevel1 = entity.getBrokerageHighLevel1();
        if (brokerageHighLevel1 != null) {
            stmt.bindDouble(8, brokerageHighLevel1);
        }
 
        Double brokerageNormal = entity.getBrokerageNormal();
        if (brokerageNormal != null) {
            stmt.bindDouble(9, brokerageNormal);
        }
 
        Double brokerageNormalLevel1 = entity.getBrokerageNormalLevel1();
        if (brokerageNormalLevel1 != null) {
            stmt.bindDouble(10, brokerageNormalLevel1);
        }
 
        Double brokerageHighJd = entity.getBrokerageHighJd();
        if (brokerageHighJd != null) {
            stmt.bindDouble(11, brokerageHighJd);
        }
 
        Double brokerageHighLevel1Jd = entity.getBrokerageHighLevel1Jd();
        if (brokerageHighLevel1Jd != null) {
            stmt.bindDouble(12, brokerageHighLevel1Jd);
        }
 
        Double brokerageHighLevel1Pdd = entity.getBrokerageHighLevel1Pdd();
        if (brokerageHighLevel1Pdd != null) {
            stmt.bindDouble(13, brokerageHighLevel1Pdd);
        }
 
        Double brokerageHighLevel1Taobao = entity.getBrokerageHighLevel1Taobao();
        if (brokerageHighLevel1Taobao != null) {
            stmt.bindDouble(14, brokerageHighLevel1Taobao);
        }
 
        Double brokerageHighPdd = entity.getBrokerageHighPdd();
        if (brokerageHighPdd != null) {
            stmt.bindDouble(15, brokerageHighPdd);
        }
 
        Double brokerageHighTaobao = entity.getBrokerageHighTaobao();
        if (brokerageHighTaobao != null) {
            stmt.bindDouble(16, brokerageHighTaobao);
        }
 
        Double brokerageNormalJd = entity.getBrokerageNormalJd();
        if (brokerageNormalJd != null) {
            stmt.bindDouble(17, brokerageNormalJd);
        }
 
        Double brokerageNormalLevel1Jd = entity.getBrokerageNormalLevel1Jd();
        if (brokerageNormalLevel1Jd != null) {
            stmt.bindDouble(18, brokerageNormalLevel1Jd);
        }
 
        Double brokerageNormalLevel1Pdd = entity.getBrokerageNormalLevel1Pdd();
        if (brokerageNormalLevel1Pdd != null) {
            stmt.bindDouble(19, brokerageNormalLevel1Pdd);
        }
 
        Double brokerageNormalLevel1Taobao = entity.getBrokerageNormalLevel1Taobao();
        if (brokerageNormalLevel1Taobao != null) {
            stmt.bindDouble(20, brokerageNormalLevel1Taobao);
        }
 
        Double brokerageNormalPdd = entity.getBrokerageNormalPdd();
        if (brokerageNormalPdd != null) {
            stmt.bindDouble(21, brokerageNormalPdd);
        }
 
        Double brokerageNormalTaobao = entity.getBrokerageNormalTaobao();
        if (brokerageNormalTaobao != null) {
            stmt.bindDouble(22, brokerageNormalTaobao);
        }
 
        // Index 23 is for commentMinCharCount, ordinal 22, continuing the ordinal-plus-one rule.
        Integer commentMinCharCount = entity.getCommentMinCharCount();
        if (commentMinCharCount != null) {
            stmt.bindLong(23, commentMinCharCount);
        }
 
        Integer commentPoint = entity.getCommentPoint();
        if (commentPoint != null) {
            stmt.bindLong(24, commentPoint);
        }
 
        String commentTip = entity.getCommentTip();
        if (commentTip != null) {
            stmt.bindString(25, commentTip);
        }
 
        Integer dailyCommentPointLimit = entity.getDailyCommentPointLimit();
        if (dailyCommentPointLimit != null) {
            stmt.bindLong(26, dailyCommentPointLimit);
        }
 
        Integer dailyReadPointLimit = entity.getDailyReadPointLimit();
        if (dailyReadPointLimit != null) {
            stmt.bindLong(27, dailyReadPointLimit);
        }
 
        Integer dailySharePointLimit = entity.getDailySharePointLimit();
        if (dailySharePointLimit != null) {
            stmt.bindLong(28, dailySharePointLimit);
        }
 
        Integer dailyReadTaskCount = entity.getDailyReadTaskCount();
        if (dailyReadTaskCount != null) {
            stmt.bindLong(29, dailyReadTaskCount);
        }
 
        String dailyTaskTip = entity.getDailyTaskTip();
        if (dailyTaskTip != null) {
            stmt.bindString(30, dailyTaskTip);
        }
 
        String eventTip = entity.getEventTip();
        if (eventTip != null) {
            stmt.bindString(31, eventTip);
        }
 
        String eventUrl = entity.getEventUrl();
        if (eventUrl != null) {
            stmt.bindString(32, eventUrl);
        }
 
        Integer isPointActive = entity.getIsPointActive();
        if (isPointActive != null) {
            stmt.bindLong(33, isPointActive);
        }
 
        Integer readDuration = entity.getReadDuration();
        if (readDuration != null) {
            stmt.bindLong(34, readDuration);
        }
 
        Integer readPoint = entity.getReadPoint();
        if (readPoint != null) {
            stmt.bindLong(35, readPoint);
        }
 
        String shareTip = entity.getShareTip();
        if (shareTip != null) {
            stmt.bindString(36, shareTip);
        }
 
        Integer showAdClickCount = entity.getShowAdClickCount();
        if (showAdClickCount != null) {
            stmt.bindLong(37, showAdClickCount);
        }
 
        Integer tipCloseDuration = entity.getTipCloseDuration();
        if (tipCloseDuration != null) {
            stmt.bindLong(38, tipCloseDuration);
        }
 
        String tuiguangTip1 = entity.getTuiguangTip1();
        if (tuiguangTip1 != null) {
            stmt.bindString(39, tuiguangTip1);
        }
 
        String tuiguangTip2 = entity.getTuiguangTip2();
        if (tuiguangTip2 != null) {
            stmt.bindString(40, tuiguangTip2);
        }
 
        String linkActivity = entity.getLinkActivity();
        if (linkActivity != null) {
            stmt.bindString(41, linkActivity);
        }
 
        String linkLeveldown = entity.getLinkLeveldown();
        if (linkLeveldown != null) {
            stmt.bindString(42, linkLeveldown);
        }
 
        String linkLevelup = entity.getLinkLevelup();
        if (linkLevelup != null) {
            stmt.bindString(43, linkLevelup);
        }
 
        String linkNewUser = entity.getLinkNewUser();
        if (linkNewUser != null) {
            stmt.bindString(44, linkNewUser);
        }
 
        String linkOver = entity.getLinkOver();
        if (linkOver != null) {
            stmt.bindString(45, linkOver);
        }
 
        String linkUnOver = entity.getLinkUnOver();
        if (linkUnOver != null) {
            stmt.bindString(46, linkUnOver);
        }
 
        Integer dailyShareLimitFriend = entity.getDailyShareLimitFriend();
        if (dailyShareLimitFriend != null) {
            stmt.bindLong(47, dailyShareLimitFriend);
        }
 
        Integer dailyShareLimitQQCircle = entity.getDailyShareLimitQQCircle();
        if (dailyShareLimitQQCircle != null) {
            stmt.bindLong(48, dailyShareLimitQQCircle);
        }
 
        Integer dailyShareLimitQQFriend = entity.getDailyShareLimitQQFriend();
        if (dailyShareLimitQQFriend != null) {
            stmt.bindLong(49, dailyShareLimitQQFriend);
        }
 
        Integer dailyShareLimitWeibo = entity.getDailyShareLimitWeibo();
        if (dailyShareLimitWeibo != null) {
            stmt.bindLong(50, dailyShareLimitWeibo);
        }
 
        Integer dailyShareLimitWxCircle = entity.getDailyShareLimitWxCircle();
        if (dailyShareLimitWxCircle != null) {
            stmt.bindLong(51, dailyShareLimitWxCircle);
        }
 
        Integer dailyShareLimitWxFriend = entity.getDailyShareLimitWxFriend();
        if (dailyShareLimitWxFriend != null) {
            stmt.bindLong(52, dailyShareLimitWxFriend);
        }
 
        Integer useFriendOver = entity.getUseFriendOver();
        if (useFriendOver != null) {
            stmt.bindLong(53, useFriendOver);
        }
 
        Integer useWithdrawWx = entity.getUseWithdrawWx();
        if (useWithdrawWx != null) {
            stmt.bindLong(54, useWithdrawWx);
        }
 
        Integer useWithdrawZfb = entity.getUseWithdrawZfb();
        if (useWithdrawZfb != null) {
            stmt.bindLong(55, useWithdrawZfb);
        }
 
        String zfbhbCode = entity.getZfbhbCode();
        if (zfbhbCode != null) {
            stmt.bindString(56, zfbhbCode);
        }
 
        String movieUrl = entity.getMovieUrl();
        if (movieUrl != null) {
            stmt.bindString(57, movieUrl);
        }
 
        String novelUrl = entity.getNovelUrl();
        if (novelUrl != null) {
            stmt.bindString(58, novelUrl);
        }
        // These three primitive fields are bound on every call with no null check, matching their
        // NOT NULL columns.
        stmt.bindLong(59, entity.getShowFriendParent());
        stmt.bindLong(60, entity.getShowProfileArticleVideo());
        stmt.bindLong(61, entity.getShowShopTitle());
 
        // The final field binds at index 62, which is one past its ordinal, 61.
        String hotproductCover = entity.getHotproductCover();
        if (hotproductCover != null) {
            stmt.bindString(62, hotproductCover);
        }
    }

    /**
     * Reads only the key column at the given offset and returns null when it holds SQL NULL. For a
     * row read with offset 0, the key comes from cursor column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checking isNull first matters here: a NULL key comes back as null rather than as a
        // primitive 0, which could be mistaken for a real row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new GeneralConfig from one cursor row. Each field is read from column offset plus
     * its ordinal, so the cursor must list this table's 62 columns consecutively in ordinal order,
     * starting at offset. As a worked case, with offset 5 the brokerageHigh value (ordinal 6) is
     * read from column 11 and hotproductCover from column 66.
     */
    @Override
    public GeneralConfig readEntity(Cursor cursor, int offset) {
        // The arguments are passed positionally, so their order must match GeneralConfig's
        // constructor parameter order exactly. Swapping two same-typed entries, such as two
        // Integer fields, would still compile but would put each value into the wrong field. Each
        // nullable column is tested with isNull so that SQL NULL becomes Java null instead of a
        // default 0, 0.0 or empty value. The three NOT NULL int columns are read directly.
        GeneralConfig entity = new GeneralConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // adArticleInterval1
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // adArticleInterval2
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // adRecommendCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // addPointTip
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // appLaunchDuration
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // brokerageHigh
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // brokerageHighLevel1
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // brokerageNormal
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // brokerageNormalLevel1
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // brokerageHighJd
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // brokerageHighLevel1Jd
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // brokerageHighLevel1Pdd
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // brokerageHighLevel1Taobao
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // brokerageHighPdd
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // brokerageHighTaobao
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // brokerageNormalJd
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // brokerageNormalLevel1Jd
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // brokerageNormalLevel1Pdd
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // brokerageNormalLevel1Taobao
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // brokerageNormalPdd
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // brokerageNormalTaobao
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // commentMinCharCount
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // commentPoint
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // commentTip
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // dailyCommentPointLimit
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // dailyReadPointLimit
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // dailySharePointLimit
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // dailyReadTaskCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // dailyTaskTip
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // eventTip
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // eventUrl
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // isPointActive
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // readDuration
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // readPoint
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // shareTip
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // showAdClickCount
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // tipCloseDuration
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // tuiguangTip1
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // tuiguangTip2
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // linkActivity
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // linkLeveldown
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // linkLevelup
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // linkNewUser
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // linkOver
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // linkUnOver
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // dailyShareLimitFriend
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // dailyShareLimitQQCircle
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // dailyShareLimitQQFriend
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // dailyShareLimitWeibo
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // dailyShareLimitWxCircle
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // dailyShareLimitWxFriend
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // useFriendOver
            cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53), // useWithdrawWx
            cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54), // useWithdrawZfb
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // zfbhbCode
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // movieUrl
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // novelUrl
            cursor.getInt(offset + 58), // showFriendParent
            cursor.getInt(offset + 59), // showProfileArticleVideo
            cursor.getInt(offset + 60), // showShopTitle
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61) // hotproductCover
        );
        // The returned object is fresh and not yet attached to anything. Any caching or identity
        // tracking is left to the base class.
        return entity;
    }
     
    /**
     * Refills an existing entity from a row using the same column layout as the constructor-based
     * overload. Every setter is called, so a NULL column sets its field to null and overwrites
     * whatever the object held before; the row replaces the object's state rather than merging
     * with it.
     */
    @Override
    public void readEntity(Cursor cursor, GeneralConfig entity, int offset) {
        // The key is reassigned from the row as well, so after this call the entity reports the id
        // stored in the row at the given offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdArticleInterval1(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAdArticleInterval2(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAdRecommendCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAddPointTip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppLaunchDuration(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Fields in ordinals 6 through 21 are read with getDouble, matching their REAL columns and
        // the bindDouble calls in bindValues.
        entity.setBrokerageHigh(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBrokerageHighLevel1(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setBrokerageNormal(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setBrokerageNormalLevel1(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setBrokerageHighJd(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setBrokerageHighLevel1Jd(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setBrokerageHighLevel1Pdd(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setBrokerageHighLevel1Taobao(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setBrokerageHighPdd(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setBrokerageHighTaobao(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setBrokerageNormalJd(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setBrokerageNormalLevel1Jd(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setBrokerageNormalLevel1Pdd(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setBrokerageNormalLevel1Taobao(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setBrokerageNormalPdd(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setBrokerageNormalTaobao(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setCommentMinCharCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setCommentPoint(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCommentTip(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDailyCommentPointLimit(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setDailyReadPointLimit(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setDailySharePointLimit(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setDailyReadTaskCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setDailyTaskTip(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEventTip(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEventUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIsPointActive(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setReadDuration(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setReadPoint(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setShareTip(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setShowAdClickCount(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setTipCloseDuration(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setTuiguangTip1(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTuiguangTip2(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setLinkActivity(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setLinkLeveldown(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setLinkLevelup(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setLinkNewUser(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setLinkOver(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setLinkUnOver(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setDailyShareLimitFriend(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setDailyShareLimitQQCircle(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setDailyShareLimitQQFriend(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setDailyShareLimitWeibo(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setDailyShareLimitWxCircle(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setDailyShareLimitWxFriend(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setUseFriendOver(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setUseWithdrawWx(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        entity.setUseWithdrawZfb(cursor.isNull(offset + 54) ? null : cursor.getInt(offset + 54));
        entity.setZfbhbCode(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setMovieUrl(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setNovelUrl(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        // No isNull test is needed for these three columns because NOT NULL guarantees a value.
        // The setters take primitive ints.
        entity.setShowFriendParent(cursor.getInt(offset + 58));
        entity.setShowProfileArticleVideo(cursor.getInt(offset + 59));
        entity.setShowShopTitle(cursor.getInt(offset + 60));
        // The last column, ordinal 61, sits at offset plus 61. Reading past it would go into
        // columns that belong to whatever follows this entity's block in the cursor.
        entity.setHotproductCover(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
     }
    
    /**
     * Called with the row id that SQLite returned for an insert, and it stores that id into the
     * entity. Because _id is an INTEGER PRIMARY KEY, the row id is the key. For example, inserting
     * with id null into a table whose largest _id is 4 usually yields row id 5, and the entity's
     * id becomes 5. If the entity already had id 9, the row id is 9 and the value is unchanged.
     */
    @Override
    protected final Long updateKeyAfterInsert(GeneralConfig entity, long rowId) {
        // Writing the id back lets later updates and deletes of the same object find its row.
        // Without it, the object would keep a null key after its first insert.
        entity.setId(rowId);
        // Returns the same row id boxed as a Long, as the key type of this DAO requires.
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when either the entity or its id is null. A null result
     * therefore does not distinguish a missing entity from an unsaved one.
     */
    @Override
    public Long getKey(GeneralConfig entity) {
        // The null guard means getKey accepts a null entity. hasKey below has no such guard and
        // calls getId directly, so it requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id, meaning it has been inserted or was given an
     * explicit key. It returns false for a fresh object whose id is still null.
     */
    @Override
    public boolean hasKey(GeneralConfig entity) {
        // Tests only for null. Any non-null id, including 0 or a negative value, counts as having
        // a key.
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base class that it may write values back into entity objects, such
     * as the row id that updateKeyAfterInsert stores after an insert. The entity class provides a
     * public setter for every field, which that write-back relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
