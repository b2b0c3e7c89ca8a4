/*
 * Saves, reads and clears the profile row, mapping eleven columns to the same-named public fields
 * of ProfileModel.Profile. insert binds each field by position through a cached INSERT OR REPLACE,
 * and deleteProfile empties the table with a shared DELETE. getProfile reads back one row and
 * turns SQL NULL into null fields. The column list in the insert and the names looked up in
 * getProfile must stay in step with the table and with each other.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.ProfileModel;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the profile table; every write runs in its own transaction, and calls must not be
 * made inside a suspending transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE for one profile at a time.
  private final EntityInsertionAdapter<ProfileModel.Profile> __insertionAdapterOfProfile;

  // Shared DELETE statement, acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<ProfileModel.Profile>(__db) {
      @Override
      public String createQuery() {
        // The column list follows the table's DDL, where country comes before the two social
        // tokens; the bind positions below follow this list, not the field order of Profile.
        return "INSERT OR REPLACE INTO `profile` (`id`,`email`,`phone`,`full_name`,`profile_photo`,`birthday`,`token`,`wallet`,`country`,`facebook_token`,`google_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileModel.Profile value) {
        // id is a nullable INTEGER PRIMARY KEY, so a null id makes SQLite assign a new one.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id is unboxed and widened to a long for binding, so the null check must
          // come first.
          stmt.bindLong(1, value.id);
        }
        // The public fields are bound, not the getters, which turn null into "".
        if (value.email == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.email);
        }
        if (value.phone == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phone);
        }
        if (value.full_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.full_name);
        }
        if (value.profile_photo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.profile_photo);
        }
        if (value.birthday == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.birthday);
        }
        if (value.token == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.token);
        }
        if (value.wallet == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.wallet);
        }
        if (value.country == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.country);
        }
        if (value.facebook_token == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.facebook_token);
        }
        if (value.google_token == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.google_token);
        }
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profile";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProfileModel.Profile profile) {
    __db.assertNotSuspendingTransaction();
    // Begins a transaction on the calling thread; endTransaction in the finally block commits only
    // if setTransactionSuccessful ran.
    __db.beginTransaction();
    try {
      // With REPLACE, a row is replaced only when the primary key or a unique constraint clashes,
      // so a profile with a different id is stored as an additional row. The transaction undoes
      // the insert if binding or executing throws.
      __insertionAdapterOfProfile.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the finally block can always release it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
    __db.beginTransaction();
    try {
      // Deletes every stored profile; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfile.release(_stmt);
    }
  }

  @Override
  public ProfileModel.Profile getProfile() {
    // With several rows stored and no ORDER BY, the query does not fix which row LIMIT 1 picks.
    final String _sql = "SELECT * FROM profile LIMIT 1";
    // Borrowed with zero arguments and given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved by column name and throws if the column is absent, so a renamed
      // column fails here rather than filling a field with the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_photo");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfWallet = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfFacebookToken = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_token");
      final int _cursorIndexOfGoogleToken = CursorUtil.getColumnIndexOrThrow(_cursor, "google_token");
      final ProfileModel.Profile _result;
      if(_cursor.moveToFirst()) {
        _result = new ProfileModel.Profile();
        // The id is boxed, so an SQL NULL maps to a null Integer instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          // The stored integer is read back as a Java int.
          _result.id = _cursor.getInt(_cursorIndexOfId);
        }
        // getString already returns null for SQL NULL, so the string columns need no isNull check.
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.phone = _cursor.getString(_cursorIndexOfPhone);
        _result.full_name = _cursor.getString(_cursorIndexOfFullName);
        _result.profile_photo = _cursor.getString(_cursorIndexOfProfilePhoto);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.token = _cursor.getString(_cursorIndexOfToken);
        _result.wallet = _cursor.getString(_cursorIndexOfWallet);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.facebook_token = _cursor.getString(_cursorIndexOfFacebookToken);
        _result.google_token = _cursor.getString(_cursorIndexOfGoogleToken);
      } else {
        // An empty table is reported as null rather than as an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
