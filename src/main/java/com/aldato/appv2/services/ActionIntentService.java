/*
 * Runs commands passed as string pairs in the EXTRAS array of a wakeful intent, on the
 * IntentService worker thread. Each pair is a UUID followed by an action: runScene starts a scene,
 * and an arm-mode word sends an arm or disarm request for the Intruder partition through
 * main-thread posts. Anything else is written as an attribute value, with toggle, increase and
 * decrease first computed from the stored value. Repositories are injected in onCreate, before any
 * intent is handled.
 */
package com.aldato.appv2.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.aldato.appv2.AldatoApplication;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.VCSecurity;
import com.aldato.model.alarm.ArmMode;
import com.aldato.model.alarm.Partition;
import com.aldato.model.alarm.PartitionRepository;
import com.aldato.model.alarm.ZonesRepository;
import com.aldato.model.attribute.AttributeValueRepository;
import com.aldato.model.scene.SceneRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.model.typereport.TypeReportRepository;
import com.aldato.translation.LanguageManager;

import java.util.UUID;

import javax.inject.Inject;

public class ActionIntentService extends IntentService {

	@Inject
	LanguageManager languageManager;
	@Inject
	AttributeValueRepository attributeValueRepository;
	@Inject
	SceneRepository sceneRepository;
	@Inject
	TypeReportRepository typeReportRepository;
	@Inject
	PartitionRepository partitionRepository;
	@Inject
	ZonesRepository zonesRepository;

	public ActionIntentService() {
		super("ActionIntentService");
	}

	@Override
	public void onCreate() {
		// Injection happens here and not in the constructor because a Service has no attached
		// context until after construction, and the application object is reached through that
		// context.
		super.onCreate();
		((AldatoApplication) getApplicationContext()).inject(this);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent.hasExtra("EXTRAS")) {
			String[] extras = intent.getStringArrayExtra("EXTRAS");
			// An odd count means the pairs cannot line up, so the whole array is rejected; an
			// empty array passes and does nothing.
			if (extras.length % 2 == 0) {
				// An exception escaping a pair, such as a malformed UUID from UUID.fromString,
				// ends all remaining pairs, while failures inside the relative cases skip only
				// their own pair.
				try {
					for (int i = 0; i < extras.length; i += 2) {
						UUID uuid = UUID.fromString(extras[i]);
						String value = extras[i + 1];
						if ("runScene".equals(value)) {
							sceneRepository.runScene(uuid);
						} else if (value.contains("DISARMED") || value.contains("HOME")
								|| value.contains("AWAY")) {
							// Arm mode commands are sent to the "Intruder" partition
							for (final TypeReportItem typeReportItem : typeReportRepository.values()) {
								if (typeReportItem.getName().equals("Intruder")) {
									for (final Partition partition : partitionRepository.values()) {
										if (partition.getConfig()
												.getData()
												.get("name")
												.equals("Intruder")) {
											// The outer test uses contains but these use equals,
											// so a value containing a keyword yet equal to neither
											// DISARMED nor AWAY arms in HOME mode.
											if (value.equals("DISARMED")) {
												// Posted to the main looper so the arm calls run on
												// the main thread; onHandleIntent returns and
												// releases the wake lock without waiting for them.
												new Handler(Looper.getMainLooper())
														.post(new Runnable() {

															@Override
															public void run() {
																VCSecurity.sendArmRequest(
																		ArmMode.DISARMED,
																		typeReportItem.getUuid(),
																		getBaseContext());

															}
														});
											} else if (value.equals("AWAY")) {
												new Handler(Looper.getMainLooper())
														.post(new Runnable() {

															@Override
															public void run() {
																// AWAY passes false and HOME passes true to
																// checkPartition; the request is sent only when the
																// check returns true.
																if (VCSecurity
																		.checkPartition(
																				getApplicationContext(),
																				partition,
																				zonesRepository,
																				languageManager,
																				false)) {
																	VCSecurity.sendArmRequest(
																			ArmMode.AWAY,
																			typeReportItem.getUuid(),
																			getBaseContext());
																}

															}
														});
											} else {
												new Handler(Looper.getMainLooper())
														.post(new Runnable() {

															@Override
															public void run() {
																if (VCSecurity
																		.checkPartition(
																				getApplicationContext(),
																				partition,
																				zonesRepository,
																				languageManager,
																				true)) {
																	VCSecurity.sendArmRequest(
																			ArmMode.HOME,
																			typeReportItem.getUuid(),
																			getBaseContext());
																}

															}
														});
											}
											// Only the first partition whose config name is
											// Intruder is used.
											break;
										}
									}
								}
							}
						} else {
							// Relative commands are resolved against the current attribute value
							switch (value) {
							case "toggle":
								// If the fetch fails, nothing is written for this pair. A stored
								// value other than "true" flips to
								// "true".
								try {
									Boolean actual = Boolean.valueOf(attributeValueRepository
											.fetchOne(uuid.toString()).getValue().toString());
									value = String.valueOf(!actual);
								} catch (Exception e) {
									Log.d("ActionIntentService", "", e);
									continue;
								}
								break;
							case "increase":
								try {
									// Example: stored 95 becomes 105, is capped to 100 and is
									// written as 100.0, since String.valueOf of a Double keeps the
									// decimal.
									Double actual = Double.valueOf(attributeValueRepository
											.fetchOne(uuid.toString()).getValue().toString());
									actual += 10;
									if (actual > 100) {
										actual = 100D;
									}
									value = String.valueOf(actual);
								} catch (Exception e) {
									Log.d("ActionIntentService", "", e);
									continue;
								}
								break;
							case "decrease":
								try {
									Double actual = Double.valueOf(attributeValueRepository
											.fetchOne(uuid.toString()).getValue().toString());
									// Example: stored 5 becomes -5, is clamped to 0 and is written
									// as 0.0.
									actual -= 10;
									if (actual < 0) {
										actual = 0D;
									}
									value = String.valueOf(actual);
								} catch (Exception e) {
									Log.d("ActionIntentService", "", e);
									continue;
								}
								break;
							}

							// Values matching no case are written unchanged as absolute values.
							attributeValueRepository.putAttributesValue(uuid, value);
						}
					}
				} catch (Exception e) {
					Log.e("ActionIntentService", "", e);
				}
			} else {
				Log.e("ActionIntentService", "Invalid extras data");
			}
		}
		// Releases the wake lock held for this intent by WakefulBroadcastReceiver; it is reached
		// whether the extras were valid or not.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);

	}
}
