/*
 * Base task for widgets that write one attribute value. run makes sure the type-report repository
 * is loaded, looks up the item for the task key, then calls the subclass hooks around a single
 * putValue on the attribute repository. Subclasses supply preCommandSend, postCommandSend and
 * commandSentFail, and they read the shared item field. The extras must be a TaskExtras carrying
 * the target attribute UUID and value.
 */
package com.aldato.appv2.widgetsTask;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.aldato.model.attribute.AttributeRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportKey;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.util.TagFactoryUtils;

import java.util.UUID;

import javax.inject.Inject;

public abstract class AttributeValueSetterTask extends WidgetTask {

	private static final String TAG = TagFactoryUtils.getTag(AttributeValueSetterTask.class);
	@Inject
	AttributeRepository attributeRepository;
	@Inject
	TypeReportRepository typeReportRepository;

	public AttributeValueSetterTask(Context context, int appWidgetId, TypeReportKey key, Object extras) {
		super(context, appWidgetId, key, extras);
	}

	/**
	 * Set in run just before preCommandSend; when restore fails, commandSentFail runs before this
	 * is assigned.
	 */
	TypeReportItem item;

	protected abstract void preCommandSend();


	protected abstract void postCommandSend();


	protected abstract void commandSentFail();


	@Override
	public void run() {
		// Restores only when the repository is empty; a failed restore counts as a failed command
		// and skips the send.
		if (typeReportRepository.isEmpty()) {
			try {
				typeReportRepository.restore();
			} catch (Exception e) {
				Log.e(TAG, "", e);
				commandSentFail();
				return;
			}
		}
		item = typeReportRepository.get(key);

		preCommandSend();
		// sendCommand returns false on any exception from putValue, so exactly one of
		// postCommandSend or commandSentFail follows preCommandSend.
		boolean status = sendCommand();
		if (status) {
			postCommandSend();
		} else {
			commandSentFail();
			Log.d(TAG, "fail to sent command");
		}
	}

	private boolean verifyExtras() {
		return this.extras instanceof Parcelable;
	}

	private boolean sendCommand() {
		if (!verifyExtras())
			throw new IllegalStateException("extras is not an instance of TaskExtras WTF!!");
		TaskExtras taskExtras = (TaskExtras) extras;
		boolean result = false;
		try {
			attributeRepository.putValue(taskExtras.uuid, taskExtras.value);
			result = true;
		} catch (Exception e) {

		}
		return result;
	}


	public static class TaskExtras implements Parcelable {
		public UUID uuid;
		public String value;
		public int id;

		public TaskExtras() {
		}

		public static final Creator<TaskExtras> CREATOR = new Creator<TaskExtras>() {
			public TaskExtras createFromParcel(Parcel source) {
				return new TaskExtras(source);
			}

			public TaskExtras[] newArray(int size) {
				return new TaskExtras[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writing the fields in the order uuid, value, id must match the order the reading
			// constructor below uses.
			dest.writeSerializable(this.uuid);
			dest.writeString(this.value);
			dest.writeInt(this.id);
		}

		protected TaskExtras(Parcel in) {
			this.uuid = (UUID) in.readSerializable();
			this.value = in.readString();
			this.id = in.readInt();
		}
	}

}
