package app.db.dao;

import android.database.Cursor;

import com.i2i.itanker.model.Building;

import g1.m_2;
import g1.q_2;
import g1.s_2;
import g1.u_2;

import i1.b_2;
import i1.c_2;

import k1.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Building objects to the Building table and back. Bind positions 1 to 4 must follow the
 * column list in the INSERT text. Rows are read back by column name, so the table's column order
 * does not matter.
 */
@SuppressWarnings( "unchecked" )
public final class BuildingDaoImpl implements BuildingDao {

    public final q_2 __db;

    public final m_2<Building> __insertionAdapterOfBuilding;

    public final u_2 __preparedStmtOfDeleteAll;

    public BuildingDaoImpl(q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBuilding = new m_2<Building>(__db) {
            @Override
            public String c() {
                // nullif sends NULL instead of 0 for the id, so an id of 0 is never written as a
                // literal 0. OR ABORT makes a key conflict fail the statement instead of
                // overwriting the existing row.
                return "INSERT OR ABORT INTO `Building` (`id`,`buildingId`,`buildingName`,`buildingSName`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(f_2 stmt, Building value) {
                stmt.B(1, value.getId());
                stmt.B(2, value.getBuildingId());
                if (value.getBuildingName() == null) {
                    stmt.P(3);
                } else {
                    stmt.z(3, value.getBuildingName());
                }
                if (value.getBuildingSName() == null) {
                    stmt.P(4);
                } else {
                    stmt.z(4, value.getBuildingSName());
                }
            }

        };
        this.__preparedStmtOfDeleteAll = new u_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM Building";
            }
        };
    }

    @Override
    public void insertAll(List<Building> buildings) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __insertionAdapterOfBuilding.f(buildings);
            // Reached only when every row in the list was inserted without throwing. A conflict
            // skips this call and goes straight to finally.
            __db.m();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteAll() {
        __db.b();
        // The statement is taken outside the try. Finally passes it back even when the delete
        // throws.
        f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.a();
        __db.i();
        try {
            _stmt.I();
            __db.m();
        } finally {
            __db.j();
            __preparedStmtOfDeleteAll.d(_stmt);
        }
    }

    @Override
    public List<Building> getAll() {
        final String _sql = "SELECT * FROM Building";
        final s_2 _statement = s_2.a(_sql, 0);
        __db.b();
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "id");
            final int _cursorIndexOfBuildingId = b_2.a(_cursor, "buildingId");
            final int _cursorIndexOfBuildingName = b_2.a(_cursor, "buildingName");
            final int _cursorIndexOfBuildingSName = b_2.a(_cursor, "buildingSName");
            // Pre-sized to the row count. An empty table gives an empty list, never null.
            final List<Building> _result = new ArrayList<Building>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Building _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpBuildingId;
                _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
                final String _tmpBuildingName;
                // A NULL name column stays null in the Building rather than being read as text.
                if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                    _tmpBuildingName = null;
                } else {
                    _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                }
                final String _tmpBuildingSName;
                if (_cursor.isNull(_cursorIndexOfBuildingSName)) {
                    _tmpBuildingSName = null;
                } else {
                    _tmpBuildingSName = _cursor.getString(_cursorIndexOfBuildingSName);
                }
                _item = new Building(_tmpId,_tmpBuildingId,_tmpBuildingName,_tmpBuildingSName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when mapping a row throws.
            _cursor.close();
            _statement.n();
        }
    }
}
