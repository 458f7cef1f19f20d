// Stands for: androidx.sqlite's FrameworkSQLiteOpenHelper (internal to the library), built through
// its public factory.
package dbframework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class FrameworkOpenHelper(context: Context?, name: String?, callback: SupportSQLiteOpenHelper.Callback?,
    useNoBackupDirectory: Boolean) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration(context!!, name, callback!!, useNoBackupDirectory))
