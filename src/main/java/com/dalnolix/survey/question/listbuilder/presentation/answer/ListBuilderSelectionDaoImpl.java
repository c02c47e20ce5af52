/*
 * Saves and reads list-builder selections in the ListBuilderSelection table, one row per
 * questionUuid, with the selected item set kept as JSON text. The constructor builds an insert
 * adapter and two reusable delete statements on the given database. insert and delete run as
 * suspending calls inside a transaction, and get returns a Flow that re-runs its query whenever
 * the table changes. SurveyJsonConverter turns the set into JSON on write and back into a set on
 * read.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalnolix.daily.domain.SurveyJsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"deprecation", "unchecked"})
public final class ListBuilderSelectionDaoImpl implements ListBuilderSelectionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    // The same converter writes JSON in the insert binding and reads it back in get, so both
    // directions must agree on one format.
    private final SurveyJsonConverter converter = new SurveyJsonConverter();

    public ListBuilderSelectionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter =
                new EntityInsertionAdapter<ListBuilderSelection>(database) {
                    protected String createQuery() {
                        // OR REPLACE means that on a uniqueness conflict the existing row is
                        // removed and the new one written, instead of the insert failing.
                        return "INSERT OR REPLACE INTO `ListBuilderSelection` (`questionUuid`,`selectedItemSet`) VALUES (?,?)";
                    }

                    protected void bind(SupportSQLiteStatement statement, ListBuilderSelection entity) {
                        statement.bindString(1, entity.getQuestionUuid());
                        statement.bindString(2, converter.selectedItemsToJson(entity.getSelectedItemSet()));
                    }
                };

        // Shared statements are compiled once and reused, so each use must acquire and then
        // release them, as delete does.
        this.deleteStatement =
                new SharedSQLiteStatement(database) {
                    public String createQuery() {
                        return "DELETE FROM ListBuilderSelection WHERE questionUuid = ?";
                    }
                };

        this.deleteAllStatement =
                new SharedSQLiteStatement(database) {
                    public String createQuery() {
                        return "DELETE FROM ListBuilderSelection";
                    }
                };
    }

    // Suspends until the row is written; the true argument makes CoroutinesRoom run the callable
    // as a transaction.
    public Object insert(final ListBuilderSelection answer, Continuation continuation) {
        return CoroutinesRoom.execute(
                this.database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        database.beginTransaction();

                        try {
                            insertionAdapter.insert(answer);
                            // Success is marked before endTransaction so the write commits; if
                            // insert throws, this step is skipped and endTransaction rolls back.
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                continuation);
    }

    public Object delete(final String questionUuid, Continuation continuation) {
        return CoroutinesRoom.execute(
                this.database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // The statement is bound again on every call, and the outer finally
                        // releases it for reuse even when the delete throws.
                        SupportSQLiteStatement stmt = deleteStatement.acquire();
                        stmt.bindString(1, questionUuid);
                        try {
                            database.beginTransaction();

                            try {
                                // A questionUuid with no row affects zero rows and still commits
                                // normally.
                                stmt.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            deleteStatement.release(stmt);
                        }
                    }
                },
                continuation);
    }

    public Flow get(String questionUuid) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ListBuilderSelection WHERE questionUuid = ?", 1);
        query.bindString(1, questionUuid);
        // The table-name array tells Room which changes should re-run the callable and emit a
        // fresh list; false means reads run outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"ListBuilderSelection"},
                new Callable<List<ListBuilderSelection>>() {
                    @Override
                    public List<ListBuilderSelection> call() {
                        List<ListBuilderSelection> selections;
                        Cursor cursor = DBUtil.query(database, query, false, null);

                        try {
                            int index_questionUuid = CursorUtil.getColumnIndexOrThrow(cursor, "questionUuid");
                            int index_selectedItemSet = CursorUtil.getColumnIndexOrThrow(cursor, "selectedItemSet");
                            // Sized from the row count; when no row matches, the Flow emits an
                            // empty list.
                            List result = new ArrayList(cursor.getCount());

                            while(cursor.moveToNext()) {
                                String string;
                                String questionUuid;
                                Set selectedItemSet;
                                questionUuid = cursor.getString(index_questionUuid);
                                string = cursor.getString(index_selectedItemSet);
                                selectedItemSet = converter.selectedItemsFromJson(string);
                                // The set may not be null, so a null decode fails the read rather
                                // than building a selection without items.
                                if (selectedItemSet == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Set<com.dalnolix.survey.question.listbuilder.presentation.answer.SelectedItem>', but it was NULL.");
                                }

                                ListBuilderSelection _item = new ListBuilderSelection(questionUuid, selectedItemSet);
                                result.add(_item);
                            }

                            selections = result;
                        } finally {
                            // Closing in finally frees the cursor even when a column lookup or
                            // decoding throws.
                            cursor.close();
                        }

                        return selections;
                    }

                    // The bound query serves every re-run of the Flow, so it is released only when
                    // this callable is finalized.
                    protected void finalize() {
                        query.release();
                    }
                });
    }

    // No extra type converters are declared; JSON conversion goes through the converter field.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
