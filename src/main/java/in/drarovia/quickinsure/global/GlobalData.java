/*
 * Application-wide holder for the signed-in user's session and cached app data, also acting as the
 * UserProvider. Most getters fill a field lazily on first call. Tokens, API key, user id and the
 * profile come from an encrypted preferences file; other values come from the plain UserInfo,
 * ipInfo and identifiers files. Setters write both the field and the file. updateFromData merges a
 * server response into these stores and logout clears them. onCreate records the instance for the
 * static accessors and starts Firebase, the API client and a local-broadcast listener that
 * forwards in-app message triggers.
 */
package in.drarovia.quickinsure.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import api.ApiClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;

import in.drarovia.quickinsure.custom.InAppMessageDisplayer;
import in.drarovia.quickinsure.model.constants.HeadOption;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.SubCategory;
import in.drarovia.quickinsure.model.constants.TpSubCategory;
import in.drarovia.quickinsure.model.constants.Value;
import in.drarovia.quickinsure.model.constants.TravelConstantData;
import in.drarovia.quickinsure.model.dynamicProducts.DynamicScreen;
import in.drarovia.quickinsure.model.dynamicProducts.DynamicScreenList;
import in.drarovia.quickinsure.model.user.AccountDetails;
import in.drarovia.quickinsure.model.user.Data;
import in.drarovia.quickinsure.model.user.User;
import in.drarovia.quickinsure.v2.repositories.UserRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

import kotlin.Unit;

import androidx.preference.PreferenceManager;

import user.UserProvider;

import lordezo.LordeZo;

import app.util.AppUtils;
import utils.AsyncImageHelper;
import app.util.Logger;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

public class GlobalData extends HiltAppBase implements UserProvider {
   /**
    * Package-private so GlobalDataInjector can fill it; updateFromData and logout call it, so it
    * must be injected before those run.
    */
   UserRepository userRepository;
   /**
    * apiKey, authToken, refreshToken and userId start as null, meaning not yet loaded: their
    * getters fill them from encrypted preferences on first call, and logout sets them back to
    * null.
    */
   private String apiKey;
   private String apiVersion;
   private ArrayList dynamicList;
   private InAppMessageDisplayer customData;
   private double latitude;
   private double longitude;
   private double premium;
   private ArrayList productList;
   private ArrayList secondaryList;
   private ArrayList reportList;
   private double walletAmount;
   private String deviceId;
   private String localIp;
   private String region = "";
   /**
    * Stays null until getEncryptedPrefs succeeds; while null, callers' read or edit calls throw
    * and their catch blocks log "Encryption Error".
    */
   private SharedPreferences encryptedPrefs;
   private String authToken;
   private String campaign = "";
   private String deviceToken;
   private LinkedHashMap dataMap;
   private String languageCode = "";
   private String medium = "";
   private String noneDiseaseId = "";
   private String referrer = "";
   private SharedPreferences userInfoPrefs;
   private String userId;
   private String refreshToken;
   private String source = "";
   private HashSet<DynamicScreen> screens;
   private ArrayList headOptions;
   private User relationshipManager;
   private User user;
   /**
    * Written only by putKeyValue with String values; getStringValue casts them back.
    */
   private HashMap keyValueStore = new HashMap();
   private int pendingCount = 0;
   private int launchCount = 0;
   private boolean enabled = true;
   /**
    * Package-private; logout resets it to -1.
    */
   int cacheVersion = -1;
   private int retryCount = 0;
   private String supportNumber;
   private boolean initialized = false;
   /**
    * -1 marks coins as unknown, so the first setCoins with any other value writes to preferences.
    */
   private int coins = -1;
   private int unreadNotificationCount = 0;
   private Calendar lastSyncTime;
   /**
    * Assigned in onCreate; getInstance and getStringById read it statically.
    */
   private static GlobalData instance;
   BroadcastReceiver inAppReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         String name = intent.getStringExtra("name");
         FirebaseInAppMessaging.getInstance().triggerEvent(name);
      }
   };

   public GlobalData() {
      // Starting empty makes the first getDeviceId look the id up in storage.
      this.deviceId = "";
   }

   /**
    * Returns the application object once onCreate has assigned it; a call before that constructs
    * and keeps a plain GlobalData instead.
    */
   public static GlobalData getInstance() {
      try {
         if(instance == null) {
            instance = new GlobalData();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return instance;
   }

   /**
    * Reads resources through the static instance so callers without a Context can use it; returns
    * "" until an instance exists.
    */
   public static String getStringById(int resId) {
      Context context = instance;
      String text;
      if(context == null) {
         text = "";
      } else {
         text = context.getString(resId);
      }

      return text;
   }

   /**
    * Returns Unit so it can be the result of the lambda handed to AsyncImageHelper.execute in
    * getDeviceId.
    */
   private Unit saveDeviceId(SharedPreferences preferences) {
      preferences.edit().putString("device_id", this.deviceId).apply();
      return Unit.INSTANCE;
   }

   public String getUserAddress() {
      User currentUser = this.loadUser();
      String address;
      if(currentUser == null) {
         address = null;
      } else {
         address = currentUser.getAddress();
      }

      return address;
   }

   public void setPendingCount(int count) {
      this.pendingCount = count;
   }

   public ArrayList getReportList() {
      return this.reportList;
   }

   public void setDeviceToken(String token) {
      this.deviceToken = token;
   }

   public String getApiVersion() {
      // A missing preference yields "", which is cached; setApiVersion(null) clears the cache so
      // the next call reads storage again.
      if(this.apiVersion == null) {
         this.apiVersion = this.getUserPrefs().getString("api_version", "");
      }

      return this.apiVersion;
   }

   public void setRelationshipManager(User manager) {
      this.relationshipManager = manager;
   }

   public boolean canReferLead() {
      // False when no profile is stored.
      boolean canRefer = false;
      User currentUser = this.loadUser();
      if(currentUser != null && currentUser.getCanReferLead()) {
         canRefer = true;
      }

      return canRefer;
   }

   public void setMedium(String medium) {
      this.medium = medium;
   }

   public String getReferrer() {
      return this.referrer;
   }

   public void setSource(String source) {
      this.source = source;
   }

   public String getSupportNumber() {
      // Fallback support line when none has been set.
      if(TextUtils.isEmpty(this.supportNumber)) {
         return "5550100123";
      }

      return this.supportNumber;
   }

   public void setCampaign(String campaign) {
      this.campaign = campaign;
   }

   public ArrayList<Value> getDynamicList() {
      return this.dynamicList;
   }

   public void saveScreens(HashSet screenSet, String prefix, String version) {
      // An empty set is ignored, keeping the previous screens and version. The version key comes
      // from the prefix: prefix "home" with version "3" stores "home_version" = "3" next to the
      // screens JSON.
      if(!screenSet.isEmpty()) {
         this.screens = screenSet;
         String json = (new Gson()).toJson(new DynamicScreenList(this.screens));
         this.getUserPrefs().edit().putString("screens", json).putString(prefix + "_version", version).apply();
      }
   }

   public String getDeviceId() {
      // Looks in memory, then the identifiers file, and only then generates a new 14-character
      // random id; if reading fails it returns "" without caching anything.
      if(TextUtils.isEmpty(this.deviceId)) {
         try {
            SharedPreferences identifiers = this.getSharedPreferences("identifiers", 0);
            this.deviceId = identifiers.getString("device_id", "");
            if(TextUtils.isEmpty(this.deviceId)) {
               this.deviceId = AppUtils.INSTANCE.generateRandomString(14);
               // The field is set before the background write, so this process keeps the new id
               // even if the save has not finished.
               AsyncImageHelper.INSTANCE.execute(() -> {
                  return this.saveDeviceId(identifiers);
               });
            }
         } catch (Exception e) {
            e.printStackTrace();
            return "";
         }
      }

      return this.deviceId;
   }

   public void setLatitude(double latitude) {
      this.latitude = latitude;
   }

   public SharedPreferences getEncryptedPrefs() {
      // Built once from a master key obtained through MasterKeys; on failure the error is logged
      // and null is returned, and the next call tries again because the field is still null.
      if(this.encryptedPrefs == null) {
         try {
            this.encryptedPrefs = EncryptedSharedPreferences.create("encrypted_user_info", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), this, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
         } catch (Exception e) {
            Logger.errorWithThrowable("Encryption Error", e);
         }
      }

      return this.encryptedPrefs;
   }

   public void setLongitude(double longitude) {
      this.longitude = longitude;
   }

   public LinkedHashMap<String, ArrayList<SubCategory>> getDataMap() {
      return this.dataMap;
   }

   public void setInitialized(boolean initialized) {
      this.initialized = initialized;
   }

   public ArrayList<HeadOption> getHeadOptions2() {
      // Reloads when the cached list is null or empty, so an empty stored list means the UserInfo
      // file is read again on every call.
      ArrayList options = this.headOptions;
      if(options == null || options.isEmpty()) {
         Gson gson = new Gson();
         String json = this.getSharedPreferences("UserInfo", 0).getString("droDownListData", "");
         if(!TextUtils.isEmpty(json)) {
            this.setHeadOptions(gson.fromJson(json, InsuranceConstantData.class).getHeadOptions());
         } else {
            this.setHeadOptions(new ArrayList());
         }
      }

      return this.headOptions;
   }

   public void putKeyValue(String key, String value) {
      try {
         this.keyValueStore.put(key, value);
      } catch (Exception ignored) {
      }
   }

   public InAppMessageDisplayer getCustomData() {
      // Created on first request and kept for the process.
      if(this.customData == null) {
         this.customData = new InAppMessageDisplayer();
      }

      return this.customData;
   }

   public void setProductList(ArrayList list) {
      this.productList = list;
   }

   public int getRetryCount() {
      return this.retryCount;
   }

   public void setSecondaryList(ArrayList list) {
      this.secondaryList = list;
   }

   public void setWalletAmount(double amount) {
      this.walletAmount = amount;
   }

   public String getLanguageCode() {
      return this.languageCode;
   }

   public void saveUser(User newUser) {
      try {
         // The in-memory user and lastSyncTime are updated even when the encrypted write fails, so
         // loadUser serves the new user for the rest of the process.
         this.getEncryptedPrefs().edit().putString("user_profile_data", (new Gson()).toJson(newUser)).apply();
      } catch (Exception e) {
         Logger.errorWithThrowable("Encryption Error", e);
      }

      this.user = newUser;
      this.lastSyncTime = Calendar.getInstance();
   }

   /**
    * When the user's profile was last saved from the server in this process; null before that.
    */
   public Calendar getLastSyncTime() {
      return this.lastSyncTime;
   }

   /**
    * The unread count from the last profile fetch; the home screen's bell shows a dot while it is
    * above zero.
    */
   public int getUnreadNotificationCount() {
      return this.unreadNotificationCount;
   }

   public void setUnreadNotificationCount(int count) {
      this.unreadNotificationCount = count;
   }

   public String getRegion() {
      return this.region;
   }

   public String getLocalIp() {
      try {
         // An absent value is cached as "", so later calls skip the file until setLocalIp runs.
         if(this.localIp == null) {
            this.localIp = this.getSharedPreferences("ipInfo", 0).getString("local_ip", "");
         }
      } catch (Exception e) {
         Logger.errorWithThrowable("Local IP Error:", e);
      }

      return this.localIp;
   }

   public double getPremium() {
      return this.premium;
   }

   public String getNoneDiseaseId2() {
      try {
         // Empty counts as not loaded, so while no id is known the travel constants are parsed on
         // every call; with nothing stored, parsing yields no object and the caught exception
         // leaves the id "".
         if(TextUtils.isEmpty(this.noneDiseaseId)) {
            String json = this.getSharedPreferences("UserInfo", 0).getString("travel_constant", "");
            this.noneDiseaseId = (new Gson()).fromJson(json, TravelConstantData.class).getNoneDiseaseId();
            if(this.noneDiseaseId == null) {
               this.noneDiseaseId = "";
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return this.noneDiseaseId;
   }

   public int getPendingCount() {
      return this.pendingCount;
   }

   public String getDeviceToken() {
      return this.deviceToken;
   }

   public User getRelationshipManager() {
      // Taken from the loaded user only while nothing is cached; with no user it stays null and is
      // looked up again on the next call.
      if(this.relationshipManager == null) {
         User currentUser = this.loadUser();
         User manager;
         if(currentUser == null) {
            manager = null;
         } else {
            manager = currentUser.getRelationship_manager();
         }

         this.relationshipManager = manager;
      }

      return this.relationshipManager;
   }

   public String getMedium() {
      return this.medium;
   }

   public String getSource() {
      return this.source;
   }

   public String getCampaign() {
      return this.campaign;
   }

   public HashSet<DynamicScreen> getScreens() {
      if(this.screens == null) {
         // The default "{}" parses to a list with no screens, giving an empty set; a parse error
         // also caches an empty set, which stays until saveScreens replaces it.
         String json = this.getUserPrefs().getString("screens", "{}");

         try {
            DynamicScreenList list = (new Gson()).fromJson(json, DynamicScreenList.class);
            if(list.getScreens() != null) {
               this.screens = list.getScreens();
               return this.screens;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.screens = new HashSet();
      }

      return this.screens;
   }

   @Override
   public String getMobile() {
      User currentUser = this.loadUser();
      String mobile;
      if(currentUser == null) {
         mobile = null;
      } else {
         mobile = currentUser.getMobile();
      }

      return mobile;
   }

   public double getLatitude() {
      return this.latitude;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
   }

   @Override
   public String getName() {
      User currentUser = this.loadUser();
      String name;
      if(currentUser == null) {
         name = null;
      } else {
         name = currentUser.getName();
      }

      return name;
   }

   public double getLongitude() {
      return this.longitude;
   }

   @Override
   public User loadUser() {
      // An empty stored profile parses to null, so the user stays null and is looked up again on
      // the next call; isLoggedIn and the profile getters depend on this.
      if(this.user == null) {
         try {
            String json = this.getEncryptedPrefs().getString("user_profile_data", "");
            this.user = (new Gson()).fromJson(json, User.class);
         } catch (Exception e) {
            Logger.errorWithThrowable("Encryption Error", e);
         }
      }

      return this.user;
   }

   @Override
   public void setApiKey(String value) {
      // null is stored and cached as "", so the cached key is "" rather than null.
      String key = value;
      if(value == null) {
         key = "";
      }

      try {
         this.getEncryptedPrefs().edit().putString("api_key", key).apply();
      } catch (Exception e) {
         Logger.errorWithThrowable("Encryption Error", e);
      }

      this.apiKey = key;
   }

   public String getStringValue(String key) {
      try {
         // Returns null both for a missing key and when the cast fails.
         return (String)this.keyValueStore.get(key);
      } catch (Exception e) {
         return null;
      }
   }

   @Override
   public SharedPreferences getPreferences() {
      return this.getUserPrefs();
   }

   public ArrayList<Value> getProductList() {
      return this.productList;
   }

   @Override
   public String getPosCode() {
      User currentUser = this.loadUser();
      String posCode;
      if(currentUser == null) {
         posCode = null;
      } else {
         posCode = currentUser.getPos_code();
      }

      return posCode;
   }

   public ArrayList<Value> getSecondaryList() {
      return this.secondaryList;
   }

   @Override
   public String getDeviceIdentifier() {
      return this.getDeviceId();
   }

   public double getWalletAmount() {
      return this.walletAmount;
   }

   @Override
   public String getApiKey() {
      // A read failure caches "", so the key is not read from storage again until logout resets
      // the field; getAuthToken instead leaves its field null on failure and retries.
      if(this.apiKey == null) {
         try {
            this.apiKey = this.getEncryptedPrefs().getString("api_key", "");
         } catch (Exception e) {
            Logger.errorWithThrowable("Encryption Error", e);
            this.apiKey = "";
         }
      }

      return this.apiKey;
   }

   @Override
   public void setUserId(String value) {
      String id = value;
      if(value == null) {
         id = "";
      }

      try {
         this.getEncryptedPrefs().edit().putString("id", id).apply();
      } catch (Exception e) {
         Logger.errorWithThrowable("Encryption Error", e);
      }

      this.userId = id;
   }

   public SharedPreferences getUserPrefs() {
      if(this.userInfoPrefs == null) {
         this.userInfoPrefs = this.getSharedPreferences("UserInfo", 0);
      }

      return this.userInfoPrefs;
   }

   @Override
   public void setRefreshToken(String token) {
      // Unlike the other setters, null is stored as is; getRefreshToken treats null and "" alike.
      try {
         this.getEncryptedPrefs().edit().putString("refresh_token", token).apply();
      } catch (Exception e) {
         Logger.errorWithThrowable("Encryption Error", e);
      }

      this.refreshToken = token;
   }

   public boolean isDocUploaded() {
      User currentUser = this.loadUser();
      return currentUser != null && currentUser.isDoc_upload_status();
   }

   @Override
   public String getRefreshToken() {
      // Storage is read again whenever the cached token is null or empty, so an empty stored token
      // means a read on every call.
      if(TextUtils.isEmpty(this.refreshToken)) {
         try {
            this.refreshToken = this.getEncryptedPrefs().getString("refresh_token", "");
         } catch (Exception e) {
            Logger.errorWithThrowable("Encryption Error", e);
         }
      }

      return this.refreshToken;
   }

   public boolean isInitialized() {
      return this.initialized;
   }

   @Override
   public String getStateId() {
      User currentUser = this.loadUser();
      String stateId;
      if(currentUser == null) {
         stateId = null;
      } else {
         stateId = currentUser.getStateId();
      }

      return stateId;
   }

   @Override
   public String getUserId() {
      if(this.userId == null) {
         try {
            this.userId = this.getEncryptedPrefs().getString("id", "");
         } catch (Exception e) {
            Logger.errorWithThrowable("Encryption Error", e);
         }
      }

      String id = this.userId;
      // Falls back to "", so callers get a non-null id even when storage cannot be read.
      return id != null ? id : "";
   }

   public void setReportList(ArrayList list) {
      this.reportList = list;
   }

   @Override
   public User getUser() {
      // Returns only the in-memory user and does not load it from storage, unlike loadUser.
      return this.user;
   }

   public void setAlternateMobile(String mobile) {
      // Changes the in-memory user only; the change reaches storage when saveUser next runs with
      // that object.
      this.loadUser().setAlternateMobile(mobile);
   }

   @Override
   public String getAuthToken() {
      if(this.authToken == null) {
         try {
            String token = this.getEncryptedPrefs().getString("auth_token", "");
            this.authToken = token;
            if(token == null) {
               this.authToken = "";
            }
         } catch (Exception e) {
            Logger.errorWithThrowable("Encryption Error", e);
         }
      }

      return this.authToken;
   }

   public void setApiVersion(String version) {
      // null is not written, but it clears the cached value so getApiVersion reads the stored one
      // again.
      if(version != null) {
         this.getUserPrefs().edit().putString("api_version", version).apply();
      }

      this.apiVersion = version;
   }

   @Override
   public void updateFromData(Data data) {
      // Top-level tokens are written first, and any tokens inside the user then overwrite them:
      // data auth token "a" with user auth token "b" leaves "b". The user part is skipped when
      // absent or when its hashCode equals that of the user held in memory, with 0 used if none is
      // held.
      if(data != null) {
         try {
            if(data.getRefreshToken() != null) {
               this.setRefreshToken(data.getRefreshToken());
            }

            if(data.getApiKey() != null) {
               this.setApiKey(data.getApiKey());
            }

            if(data.getAuthToken() != null) {
               this.setAuthToken(data.getAuthToken());
            }

            User newUser = data.getUser();
            if(newUser == null || newUser.hashCode() == (this.user == null ? 0 : this.user.hashCode())) {
               return;
            }

            // Deal products are saved through the repository before the profile itself is stored.
            this.userRepository.saveDealProducts(newUser.getDealEngineProducts());
            this.saveUser(newUser);
            if(newUser.getId() != null) {
               this.setUserId(newUser.getId());
            }

            if(newUser.getRefreshToken() != null) {
               this.setRefreshToken(newUser.getRefreshToken());
            }

            if(newUser.getApiKey() != null) {
               this.setApiKey(newUser.getApiKey());
            }

            if(newUser.getAuthToken() != null) {
               this.setAuthToken(newUser.getAuthToken());
            }

            if(newUser.getRelationship_manager() != null) {
               this.setRelationshipManager(newUser.getRelationship_manager());
            }
         } catch (Exception e) {
            // An exception skips the remaining updates and is only logged, under the same label as
            // storage errors.
            Logger.errorWithThrowable("Encryption Error", e);
         }
      }

   }

   public void setReferrer(String referrer) {
      this.referrer = referrer;
   }

   @Override
   public void onCreate() {
      // super.onCreate runs HiltAppBase's injection before anything below.
      super.onCreate();
      // Firebase requires persistence to be set before any database reference is used, so it is
      // set at the start.
      FirebaseDatabase.getInstance().setPersistenceEnabled(true);
      // Reads the stored user id, which is "" when nobody is signed in.
      FirebaseCrashlytics.getInstance().setUserId(this.getUserId());
      instance = this;
      // Registered here and unregistered in onTerminate. Each broadcast's "name" extra is passed
      // to in-app messaging as an event.
      LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(this.inAppReceiver, new IntentFilter("InAppMessageTrigger"));
      ApiClient.instance.init(this.getApplicationContext());
      // Registration happens only when AppUtils reports Android 10 or later.
      if(AppUtils.INSTANCE.isAndroid10OrLater()) {
         LordeZo.INSTANCE.registerLordeZo(this);
      }

   }

   @Override
   public void onTerminate() {
      LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.inAppReceiver);
      super.onTerminate();
   }

   @Override
   public String getAlternateMobile() {
      User currentUser = this.loadUser();
      String mobile;
      if(currentUser == null) {
         mobile = null;
      } else {
         mobile = currentUser.getAlternateMobile();
      }

      return mobile;
   }

   public void setSupportNumber(String number) {
      this.supportNumber = number;
   }

   @Override
   public void setAuthToken(String value) {
      String token = value;
      if(value == null) {
         token = "";
      }

      try {
         this.getEncryptedPrefs().edit().putString("auth_token", token).apply();
      } catch (Exception e) {
         Logger.errorWithThrowable("Encryption Error", e);
      }

      this.authToken = token;
   }

   public void setDynamicList(ArrayList list) {
      this.dynamicList = list;
   }

   @Override
   public boolean isLoggedIn() {
      // True as soon as a stored profile parses, without checking tokens.
      return this.loadUser() != null;
   }

   /**
    * True while one of the app's activities is started.
    */
   @Override
   public boolean isForeground() {
      return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
   }

   public void setCoins(int coins) {
      // Writes only when the value changes. After setCoins(5), a second setCoins(5) skips the
      // write; the first call writes because the field starts at -1.
      if(coins != this.coins) {
         this.getUserPrefs().edit().putInt("current_coins", coins).apply();
      }

      this.coins = coins;
   }

   @Override
   public String getEmail() {
      User currentUser = this.loadUser();
      String email;
      if(currentUser == null) {
         email = null;
      } else {
         email = currentUser.getEmail();
      }

      return email;
   }

   public void setDataMap(LinkedHashMap map) {
      this.dataMap = map;
   }

   /**
    * The constants' tp_categories: each vehicle type with its sub-categories, as FetchConstantService
    * stores them.
    */
   private ArrayList<TpSubCategory> tpSubCategories;

   public ArrayList<TpSubCategory> getTpSubCategories() {
      return this.tpSubCategories;
   }

   public void setTpSubCategories(ArrayList<TpSubCategory> tpSubCategories) {
      this.tpSubCategories = tpSubCategories;
   }

   /**
    * The rest of the constants that FetchConstantService hands on: the vehicle types (index 0 of the
    * server's list is primary, 1 secondary), the inspection interval, the central support number
    * (kept as the support number), the constants' version and the GCV GVW range.
    */
   private ArrayList<Value> primaryVehicleTypeValues;
   private String constantsVersion;

   public void setPrimaryVehicleTypeValues(ArrayList<Value> values) {
      this.primaryVehicleTypeValues = values;
   }

   public void setSecondaryVehicleTypeValues(ArrayList<Value> values) {
      // Rebuilds productList and dynamicList from the primary and secondary types, so primary
      // values must already be set to appear in them: with primary [A] and secondary [B] both
      // become [A, B].
      this.secondaryList = values;
      this.productList = getCarTypes();
      // Both fields hold the same list object, so a change through one shows through the other.
      this.dynamicList = this.productList;
   }

   /**
    * Every vehicle type the constants name, primary then secondary (value and display text); null
    * while no constants are loaded.
    */
   public ArrayList<Value> getCarTypes() {
      if(this.primaryVehicleTypeValues == null && this.secondaryList == null) {
         return null;
      }
      // A new list is built on each call, so callers may change it without altering the stored
      // lists.
      ArrayList<Value> types = new ArrayList<>();
      if(this.primaryVehicleTypeValues != null) {
         types.addAll(this.primaryVehicleTypeValues);
      }
      if(this.secondaryList != null) {
         types.addAll(this.secondaryList);
      }
      return types;
   }

   /** The minutes an inspection stays valid once started: the inspection start's warning reads them as the retry count. */
   public void setInspectionTimeInterval(int interval) {
      this.setRetryCount(interval);
   }

   public void setCentralSupport(String number) {
      // Stored as the support number, so getSupportNumber returns it instead of the fallback
      // whenever it is non-empty.
      this.setSupportNumber(number);
   }

   public void setConstantsVersion(String version) {
      this.constantsVersion = version;
   }

   public void setGcvGvwRange(LinkedHashMap<String, ArrayList<SubCategory>> range) {
      // Shares the field read by getDataMap and set by setDataMap, so whichever setter runs last
      // wins.
      this.dataMap = range;
   }

   /**
    * The RTO of the third-party vehicle being quoted (CreateTpForm); its name, e.g. "MH 01 Mumbai
    * West", is also its location.
    */
   private String rtoName;
   /**
    * These RTO fields and the service tax are written by their setters; of them, only the name
    * (through getRtoLocation) and the service tax are read here.
    */
   private String rtoCity;
   private String rtoState;
   private String rtoId;
   private double serviceTax;

   public void setRtoName(String rtoName) {
      this.rtoName = rtoName;
   }

   public String getRtoLocation() {
      return this.rtoName;
   }

   public void setRtoCity(String rtoCity) {
      this.rtoCity = rtoCity;
   }

   public void setRtoState(String rtoState) {
      this.rtoState = rtoState;
   }

   public void setRtoId(String rtoId) {
      this.rtoId = rtoId;
   }

   public void setServiceTax(double serviceTax) {
      this.serviceTax = serviceTax;
   }

   public double getServiceTax() {
      return this.serviceTax;
   }

   /**
    * Whether the signed-in user has uploaded the certification documents.
    */
   public boolean isDocumentUploaded() {
      // Same result as isDocUploaded; false when no profile is stored.
      User user = this.loadUser();
      return user != null && user.isDoc_upload_status();
   }

   @Override
   public AccountDetails getAccountDetail() {
      User currentUser = this.loadUser();
      AccountDetails details;
      if(currentUser == null) {
         details = null;
      } else {
         details = currentUser.getAccount_detail();
      }

      return details;
   }

   public void setHeadOptions(ArrayList options) {
      // A null list becomes an empty one, so getHeadOptions2 does not return null.
      if(options == null) {
         options = new ArrayList();
      }

      this.headOptions = options;
   }

   @Override
   public void setAccountDetail(AccountDetails details) {
      // Updates the in-memory user only and does nothing when no profile exists; storage changes
      // on the next saveUser.
      User currentUser = this.loadUser();
      if(currentUser != null) {
         currentUser.setAccount_detail(details);
      }

   }

   public void setRetryCount(int count) {
      this.retryCount = count;
   }

   /**
    * The server call reads the apiKey and authToken through their getters before they are
    * cleared below.
    * Every exception is swallowed, so a failure partway leaves the later clearing steps undone.
    */
   @Override
   public void logout(boolean notifyServer) {
      // With notifyServer true, the repository call gets a fresh MutableLiveData that nothing here
      // observes. Topics, the three plain preference files, the cached session fields and finally
      // the encrypted file are then cleared, so once this completes loadUser returns null and
      // isLoggedIn is false. Fields such as screens, coins, headOptions and deviceId keep their
      // in-memory values.
      try {
         if(notifyServer) {
            this.userRepository.logOut(new MutableLiveData(), this.getApiKey(), this.getAuthToken());
         }

         FirebaseMessaging.getInstance().unsubscribeFromTopic("general");
         FirebaseMessaging.getInstance().unsubscribeFromTopic("certified");
         FirebaseMessaging.getInstance().unsubscribeFromTopic("non_certified");
         FirebaseMessaging.getInstance().unsubscribeFromTopic("general_production");
         FirebaseMessaging.getInstance().unsubscribeFromTopic("certified_production");
         FirebaseMessaging.getInstance().unsubscribeFromTopic("non_certified_production");
         this.getUserPrefs().edit().clear().apply();
         this.getSharedPreferences("ipInfo", 0).edit().clear().apply();
         PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
         this.user = null;
         this.relationshipManager = null;
         this.apiKey = null;
         this.refreshToken = null;
         this.authToken = null;
         this.userId = null;
         this.cacheVersion = -1;
         SharedPreferences preferences = this.getEncryptedPrefs();
         if(preferences != null) {
            preferences.edit().clear().apply();
         }
      } catch (Exception ignored) {
      }
   }

   public void setLanguageCode(String languageCode) {
      this.languageCode = languageCode;
   }

   @Override
   public String getActsAs() {
      User currentUser = this.loadUser();
      String actsAs;
      if(currentUser == null) {
         actsAs = null;
      } else {
         actsAs = currentUser.getActsAs();
      }

      return actsAs;
   }

   public void setRegion(String region) {
      this.region = region;
   }

   public void setLocalIp(String ip) {
      // The field is set even when the write fails, so this process keeps the new address.
      try {
         this.getSharedPreferences("ipInfo", 0).edit().putString("local_ip", ip).apply();
      } catch (Exception e) {
         Logger.errorWithThrowable("Local IP Error:", e);
      }

      this.localIp = ip;
   }

   public void setPremium(double premium) {
      this.premium = premium;
   }

   public void setNoneDiseaseId(String id) {
      // null is ignored and keeps the earlier id.
      if(id != null) {
         this.noneDiseaseId = id;
      }
   }
}
