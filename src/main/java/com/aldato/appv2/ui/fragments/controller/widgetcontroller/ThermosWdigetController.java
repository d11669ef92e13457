/*
 * Drives a thermostat widget that shows heating and cooling setpoints and the measured
 * temperature, lets the user choose an operation and a hold mode, and writes changes back as
 * attribute values. onPostViewCreate must run first, because it builds the lists, adapters,
 * listeners and the Handler that the rest relies on. onResults triggers fetch, which loads data on
 * the executor and then, through the Handler, calls initThermoController and
 * updateThermoController to fill the dial, spinners and icon. User input comes in through the
 * spinner listeners and the ThermosController callbacks, which send values on the executor via
 * sendHeatCool and the two sendMode overloads. The thermostat field and currentHeat/currentCool
 * are shared between the UI thread and those executor tasks.
 */
package com.aldato.appv2.ui.fragments.controller.widgetcontroller;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.services.WidgetService;
import com.aldato.appv2.ui.adapters.controllers.BaseThermosSpinnerListAdapter;
import com.aldato.appv2.ui.adapters.controllers.OperationListAdapter;
import com.aldato.customview.CustomScrollView;
import com.aldato.customview.ThermosController;
import com.aldato.helper.PreferenceHelper;
import com.aldato.model.attribute.Attribute;
import com.aldato.model.attribute.AttributeValue;
import com.aldato.model.thermostat.EnumOperation;
import com.aldato.model.thermostat.Operation;
import com.aldato.model.thermostat.Thermostat;
import com.aldato.model.thermostat.ThermostatMode;
import com.aldato.model.thermostat.ThermostatOperation;
import com.aldato.model.thermostat.ThermostatRepository;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.translation.LanguageManager;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.TypeFaceUtils;
import com.aldato.util.Utils;
import com.aldato.util.ViewUtils;
import com.aldato.util.WidgetsUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

public class ThermosWdigetController extends BaseWidgetController implements ThermosController.OnThermosControllerChangeListener
{
	/**
	 * Lower bound for both hysteresis margins given to the dial. A configured hysteresis below 0.5
	 * is raised to 0.5, and a failed lookup uses 0.5 for both.
	 */
	private static final double DEFAULT_MARGIN = 0.5;
	private static final String degree = "°";

	private static final String TAG = ThermosWdigetController.class.getSimpleName();

	@InjectView(R.id.spinnerThermo) protected Spinner spinnerOperation;
	@InjectView(R.id.spinnerThermo2) protected Spinner spinnerMode;
	@InjectView(R.id.imageViewCurrent) ImageView imageViewCurrent;
	@InjectView(R.id.progressBar6) ProgressBar progressBar;
	@InjectView(R.id.textView4) TextView textView4;
	@InjectView(R.id.textViewCoolingText) TextView textView;
	@InjectView(R.id.textView2) TextView textView2;
	@InjectView(R.id.textView5) TextView textView5;
	@InjectView(R.id.textViewHeating) TextView heatingText;
	@InjectView(R.id.textViewCooling) TextView coolingText;
	@InjectView(R.id.thermos) ThermosController thermosController;
	@InjectView(R.id.textViewHeatingDec) TextView heatingTextDec;
	@InjectView(R.id.textViewCoolingDec) TextView coolingTextDec;
	@InjectView(R.id.textViewHeatingUnit) TextView textViewHeatingUnit;
	@InjectView(R.id.textViewCoolingUnit) TextView textViewCoolingUnit;
	@InjectView(R.id.textViewCurrentUnit) TextView textViewCurrentUnit;
	@InjectView(R.id.textViewCurrent) TextView currentTempText;
	@InjectView(R.id.textViewCurrentDec) TextView currentTempDecText;
	@InjectView(R.id.scrollView) CustomScrollView scrollView;

	/**
	 * Last heating and cooling setpoints shown, after Utils.round(..., 1) in setValues.
	 * sendHeatCool writes these values rather than reading the dial.
	 */
	protected double currentHeat;
	protected double currentCool;
	private long previousUpdate;

	@Inject ThermostatRepository thermostatRepository;
	@Inject PreferenceHelper preferenceHelper;

	/**
	 * Entries of the operation spinner, rebuilt by setSpinnerOperationView. Positions from the
	 * spinner's listener index into this list.
	 */
	protected List<ThermostatOperation> thermostatOperations;
	/**
	 * Filled once, in the fixed order HOLD_PERIOD, PROGRAM, HOLD_PERMANENT, HOLD_UNTIL.
	 * ModeListAdapter returns this same list, so spinner positions map straight onto it.
	 */
	protected List<ThermostatMode> thermostatModes;
	/**
	 * Assigned by fetch on the executor, then read by the posted UI updates and by each send.
	 */
	protected Thermostat thermostat;
	/**
	 * Created in onPostViewCreate on the thread that runs it. fetch and sendMode post their UI
	 * work back through it.
	 */
	Handler handler;
	OperationListAdapter operationAdapter;
	/**
	 * Created lazily by setSpinnerModeView the first time the mode spinner has no adapter.
	 */
	ModeListAdapter modeAdapter;

	private void setTranslation()
	{
		textView4.setText(languageManager.translate("heating"));
		textView.setText(languageManager.translate("cooling"));
		textView2.setText(languageManager.translate("start_at"));
		textView5.setText(languageManager.translate("start_at"));
	}

	@Override
	protected int getResourceView()
	{
		return R.layout.fragment_thermos;
	}

	/**
	 * Must run before fetch or any send, since it creates the lists, adapters, listeners and
	 * Handler they use.
	 */
	@Override
	protected void onPostViewCreate()
	{
		setTranslation();
		Typeface typeface = typeFaceUtils.getTypeFace("helvetica_neue_light.otf");
		textViewCurrentUnit.setTypeface(typeface);
		textViewCoolingUnit.setTypeface(typeface);
		textViewHeatingUnit.setTypeface(typeface);
		currentTempText.setTypeface(typeface);
		currentTempDecText.setTypeface(typeface);
		heatingText.setTypeface(typeface);
		heatingTextDec.setTypeface(typeface);
		coolingText.setTypeface(typeface);
		coolingTextDec.setTypeface(typeface);
		thermostatOperations = new ArrayList<>();
		thermostatModes = new ArrayList<>();
		thermostatModes.add(ThermostatMode.HOLD_PERIOD);
		thermostatModes.add(ThermostatMode.PROGRAM);
		thermostatModes.add(ThermostatMode.HOLD_PERMANENT);
		thermostatModes.add(ThermostatMode.HOLD_UNTIL);
		spinnerMode.setOnTouchListener(spinnerModeOnTouch);
		spinnerMode.setOnKeyListener(spinnerModeKey);
		spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				Log.e(TAG, "spinnerMode called ");
				// 187 is the master operation's mode attribute
				switch (thermostatModes.get(position))
				{
					case PROGRAM:
						sendMode(187, ThermostatMode.PROGRAM.name());
						break;
					case HOLD_PERIOD:
						sendMode(187, ThermostatMode.HOLD_PERIOD.name());
						break;
					case HOLD_PERMANENT:
						sendMode(187, ThermostatMode.HOLD_PERMANENT.name());
						break;
					case HOLD_UNTIL:
						// HOLD_UNTIL sends the mode right away and opens a time picker. The end
						// time is sent only if the user confirms a time.
						sendTime();
						break;
				}
				previousUpdate = System.currentTimeMillis();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		operationAdapter = new OperationListAdapter(getContext(), thermostatOperations, languageManager, typeFaceUtils);
		operationAdapter.setTextOrientation(2);
		spinnerOperation.setAdapter(operationAdapter);
		spinnerOperation.setOnTouchListener(spinnerOperationOnTouch);
		spinnerOperation.setOnKeyListener(spinnerOperationKey);
		spinnerOperation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The first two flags are heat-disabled and cool-disabled, matching the pairs that
				// sendMode(ThermostatMode, ...) writes: COOLING gives (true, false) and HEATING
				// gives (false, true). The third argument is true here, whereas setOperation
				// passes false when applying values read from the repository.
				switch (thermostatOperations.get(position))
				{

					case OFF:
						thermosController.setThermostatMode(true, true, true);
						break;
					case AUTO:
						thermosController.setThermostatMode(false, false, true);
						break;
					case COOLING:
						thermosController.setThermostatMode(true, false, true);
						break;
					case HEATING:
						thermosController.setThermostatMode(false, true, true);
						break;
				}
				previousUpdate = System.currentTimeMillis();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}

		});
		handler = new Handler();
		heatingText.setTextColor(Color.parseColor("#f19e20"));
		heatingTextDec.setTextColor(Color.parseColor("#f19e20"));
		textViewHeatingUnit.setTextColor(Color.parseColor("#f19e20"));
		coolingText.setTextColor(Color.parseColor("#50c2cd"));
		coolingTextDec.setTextColor(Color.parseColor("#50c2cd"));
		textViewCoolingUnit.setTextColor(Color.parseColor("#50c2cd"));
		textViewCurrentUnit.setText(degree);
		// Any stored value other than exactly "F" yields Celsius (unit 0). initThermoController
		// can still switch the dial to 1 if the thermostat reports Fahrenheit.
		boolean isFahrenheit = preferenceHelper.getStringPref(PreferenceHelper.Preference.TEM_SCALE, "C").equals("F");
		thermosController.setCurrentUnit(isFahrenheit ? 1 : 0);
	}

	@Override
	protected int[] provideAttrIDs()
	{
		return null;
	}

	@Override
	protected boolean makeHeader()
	{
		return true;
	}

	@Override
	protected boolean makeStatus()
	{
		return false;
	}

	/**
	 * Ignores the delivered result values. It redraws the labels from the dial's current state and
	 * then reloads everything through fetch, which redraws the dial when it finishes.
	 */
	@Override
	protected void onResults(Result result, SparseArray<AttributeValue> resultValues)
	{
		setValues(thermosController.getmProgressHeating(), thermosController.getmProgressCooling(),
				thermosController.getCurrentTemp());
		fetch();
	}

	@Override
	protected void onUpgradeWidget()
	{
		Intent intent = new Intent(getContext(), WidgetService.class);
		intent.putExtra("COMMAND_KEY", 15);
		getContext().startService(intent);
	}

	@Override
	public void onActivityCreated(Bundle saveInstanceState)
	{
		super.onActivityCreated(saveInstanceState);

	}

	/**
	 * Splits each value into a whole part and one decimal digit, shown in separate text views. For
	 * heat 21.5, heatingText gets "21." and (21.5 - 21) * 10 = 5.0 rounds to "5". disableText runs
	 * last because it overwrites the texts of disabled sides.
	 */
	public void setValues(double progressHeatValue, double progressCoolingValue, double currentTemp)
	{
		double cool = Utils.round(progressCoolingValue, 1);
		double heat = Utils.round(progressHeatValue, 1);
		double temp = Utils.round(currentTemp, 1);
		currentCool = cool;
		currentHeat = heat;
		Log.d(TAG, "Heat: " + heat + " Cool: " + cool);
		heatingText.setText((int) heat + ".");
		coolingText.setText((int) cool + ".");
		currentTempText.setText((int) temp + ".");
		heat = (heat - (int) heat) * 10;
		cool = (cool - (int) cool) * 10;
		temp = (temp - (int) temp) * 10;
		currentTempDecText.setText(String.valueOf(Math.round((temp))));
		heatingTextDec.setText(String.valueOf(Math.round(heat)));
		coolingTextDec.setText(String.valueOf(Math.round(cool)));
		textViewHeatingUnit.setText(degree);
		textViewCoolingUnit.setText(degree);
		disableText();
	}

	/**
	 * Blanks whichever side the dial's mode excludes: COOLING puts "-" in the heating digits,
	 * HEATING does the same for cooling, and OFF for both. AUTO leaves both sides as set. Only the
	 * COOLING case makes the cooling views visible.
	 */
	public void disableText()
	{
		ThermosController.ThermostatMode mode = thermosController.getThermostatMode();
		switch (mode)
		{
			case COOLING:
			{
				coolingText.setVisibility(View.VISIBLE);
				coolingTextDec.setVisibility(View.VISIBLE);
				heatingText.setText("-");
				textViewHeatingUnit.setText("");
				heatingTextDec.setText("");
			}
			break;
			case HEATING:
				coolingText.setText("-");
				coolingTextDec.setText("");
				textViewCoolingUnit.setText("");
				break;
			case OFF:
				heatingText.setText("-");
				coolingText.setText("-");
				textViewCoolingUnit.setText("");
				textViewHeatingUnit.setText("");
				coolingTextDec.setText("");
				heatingTextDec.setText("");
				break;
		}
	}

	/**
	 * Redraws the text only; nothing is sent here. Sending happens in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(ThermosController picker, double progressHeating, double progressCooling, double currentTemp,
			boolean formUser, ThermosController.ThermostatMode thermostatModeIn)
	{
		setValues(progressHeating, progressCooling, currentTemp);
	}

	/**
	 * Turns off scrolling while the dial is being dragged so the gesture stays with the dial.
	 * onStopTrackingTouch turns it back on.
	 */
	@Override
	public void onStartTrackingTouch(ThermosController picker)
	{
		scrollView.setEnableScrolling(false);
	}

	@Override
	public void onStopTrackingTouch(ThermosController picker)
	{
		scrollView.setEnableScrolling(true);
		// Recomputes currentHeat and currentCool from the dial before sendHeatCool reads them on
		// the executor.
		setValues(picker.getmProgressHeating(), picker.getmProgressCooling(), picker.getCurrentTemp());
		previousUpdate = System.currentTimeMillis();
		Operation cooling = null;
		Operation heating = null;
		boolean error = false;
		try
		{
			cooling = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.COOLING);
		}
		catch (Exception e)
		{
			error = true;
		}
		try
		{
			heating = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.HEATING);
		}
		catch (Exception e)
		{
			// Returns only when both lookups failed. If just one failed, its Operation stays null
			// and sendHeatCool skips that side.
			if (error) return;
		}
		sendHeatCool(heating, cooling);
	}

	/**
	 * Runs on the executor and writes each setpoint only when the dial's mode uses that side:
	 * heating in AUTO or HEATING, cooling in AUTO or COOLING. Both writes share one try, so an
	 * exception on the heating write skips the cooling write.
	 */
	protected void sendHeatCool(final Operation heatingOperation, final Operation coolingOperation)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// 3 is the operation's setpoint attribute
					if (heatingOperation != null)
						if (thermosController.getThermostatMode() == ThermosController.ThermostatMode.AUTO
								| thermosController.getThermostatMode() == ThermosController.ThermostatMode.HEATING)
							attributeValueRepository.putAttributesValue(
									heatingOperation.getAttributes()[heatingOperation.getAttributeIntMap().get(
											3)].getUuid(), String.valueOf(currentHeat));
					if (coolingOperation != null)
						if (thermosController.getThermostatMode() == ThermosController.ThermostatMode.AUTO
								| thermosController.getThermostatMode() == ThermosController.ThermostatMode.COOLING)
							attributeValueRepository.putAttributesValue(
									coolingOperation.getAttributes()[coolingOperation.getAttributeIntMap().get(
											3)].getUuid(), String.valueOf(currentCool));

					previousUpdate = System.currentTimeMillis();
				}
				catch (Exception e)
				{
					Log.d(TAG, "", e);
				}
			}
		});
	}

	@Override
	public void onModeChange(ThermosController.ThermostatMode tm, boolean userChange)
	{
		previousUpdate = System.currentTimeMillis();
		// Mirrors the dial's mode in the operation spinner. A negative index, for a mode with no
		// entry in the adapter, leaves the current selection alone.
		final int index = operationAdapter.getSelectedItemPosition(tm.name());
		if (index >= 0)
		{
			try
			{
				ViewUtils.setSelectionWithoutCallBack(spinnerOperation, index);
			}
			catch (Exception e)
			{
				Log.d(TAG, "", e);
			}
		}
		// When userChange is false, only the spinner is updated and nothing is written.
		if (userChange)
		{
			Operation cooling = null;
			Operation heating = null;
			boolean error = false;
			try
			{
				cooling = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.COOLING);
			}
			catch (Exception e)
			{
				error = true;
				Log.d(TAG, "", e);
			}
			try
			{
				heating = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.HEATING);
			}
			catch (Exception e)
			{
				Log.d(TAG, "", e);
				if (error) return;
			}
			sendMode(tm, heating, cooling);
		}
	}

	/**
	 * Writes each operation's disable flag on the executor: AUTO enables both, COOLING disables
	 * heating and enables cooling, HEATING does the reverse, and OFF disables both. A null
	 * operation is skipped. Within a case one try covers both writes, so a failed heating write
	 * skips the cooling one.
	 */
	protected void sendMode(final ThermosController.ThermostatMode thermostatMode, final Operation heatingOperation,
			final Operation coolingOperation)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// 159 is the operation's disable flag
				switch (thermostatMode)
				{
					case AUTO:
						try
						{
							if (heatingOperation != null)
								attributeValueRepository.putAttributesValue(heatingOperation.getAttributes()[heatingOperation
										.getAttributeIntMap().get(159)].getUuid(), "false");
							if (coolingOperation != null)
								attributeValueRepository.putAttributesValue(coolingOperation.getAttributes()[coolingOperation
										.getAttributeIntMap().get(159)].getUuid(), "false");
						}
						catch (Exception e)
						{
							Log.d(TAG, "", e);
						}
						break;
					case COOLING:
						try
						{
							if (heatingOperation != null)
								attributeValueRepository.putAttributesValue(heatingOperation.getAttributes()[heatingOperation
										.getAttributeIntMap().get(159)].getUuid(), "true");
							if (coolingOperation != null)
								attributeValueRepository.putAttributesValue(coolingOperation.getAttributes()[coolingOperation
										.getAttributeIntMap().get(159)].getUuid(), "false");
						}
						catch (Exception e)
						{
							Log.d(TAG, "", e);
						}
						break;
					case HEATING:
						try
						{
							if (heatingOperation != null)
								attributeValueRepository.putAttributesValue(heatingOperation.getAttributes()[heatingOperation
										.getAttributeIntMap().get(159)].getUuid(), "false");
							if (coolingOperation != null)
								attributeValueRepository.putAttributesValue(coolingOperation.getAttributes()[coolingOperation
										.getAttributeIntMap().get(159)].getUuid(), "true");
						}
						catch (Exception e)
						{
							Log.d(TAG, "", e);
						}
						break;
					case OFF:
						try
						{
							if (heatingOperation != null)
								attributeValueRepository.putAttributesValue(heatingOperation.getAttributes()[heatingOperation
										.getAttributeIntMap().get(159)].getUuid(), "true");
							if (coolingOperation != null)
								attributeValueRepository.putAttributesValue(coolingOperation.getAttributes()[coolingOperation
										.getAttributeIntMap().get(159)].getUuid(), "true");
						}
						catch (Exception e)
						{
							Log.d(TAG, "", e);
						}
						break;
				}
				previousUpdate = System.currentTimeMillis();
			}
		});

	}

	/**
	 * Loads on the executor. The thermostat is fetched only when the repository lacks it; then all
	 * attribute values are fetched, and failures there are ignored. The finally block posts
	 * initThermoController and updateThermoController on every path, including the early return
	 * after the connection toast, so the loading bar is always replaced.
	 */
	public void fetch()
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if (thermostatRepository.isEmpty() || thermostatRepository.get(typeReportItem.getUuid()) == null)
					{
						// Stops only when remote mode is in use and there is no connection; in
						// local mode it goes on without a connection.
						if (!restTemplate.isUseLocalMode() && !connectivityHelper.isConnected())
						{
							baseFragmentHandler.post(new Runnable()
							{
								@Override
								public void run()
								{
									toast(languageManager.translate("internet_error"));
								}
							});
							return;
						}
						thermostatRepository.fetchOne(typeReportItem.getUuid());
					}
					try
					{
						if (attributeValueRepository.isEmpty())
						{
							attributeValueRepository.clearETag();
						}
						attributeValueRepository.fetchAll();
					}
					catch (Exception e)
					{
					}
					// Checked again after the fetches. The user is told the attribute values could
					// not be loaded, but the thermostat is still read from the repository below.
					if (!restTemplate.isUseLocalMode() && !connectivityHelper.isConnected())
					{
						baseFragmentHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								toast(languageManager.translate("load_attribute_not_internet_msg"));
							}
						});
					}
					thermostat = thermostatRepository.get(typeReportItem.getUuid());
				}
				catch (Exception e)
				{
					Log.d(TAG, "", e);
				}
				finally
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							initThermoController();
							updateThermoController();
						}
					});
				}
			}

		});
	}

	/**
	 * Rebuilds the operation choices in a fixed order: OFF always, COOLING if the cooling
	 * operation has outputs, HEATING if the heating one does, and AUTO only when both do. With
	 * outputs on heating only, the list is [OFF, HEATING].
	 */
	private void setSpinnerOperationView(Operation opCooling, Operation opHeating)
	{
		thermostatOperations.clear();
		thermostatOperations.add(ThermostatOperation.OFF);
		boolean coolable = false;
		if (opCooling != null)
		{
			if (opCooling.getOutputs() != null && opCooling.getOutputs().length > 0)
			{
				thermostatOperations.add(ThermostatOperation.COOLING);
				coolable = true;
			}
		}
		if (opHeating != null)
		{
			if (opHeating.getOutputs() != null && opHeating.getOutputs().length > 0)
			{
				thermostatOperations.add(ThermostatOperation.HEATING);
				if (coolable) thermostatOperations.add(ThermostatOperation.AUTO);
			}
		}
		operationAdapter.notifyDataSetChanged();

	}

	/**
	 * Runs on the Handler after each fetch. It swaps the loading bar for the scroll view and then
	 * registers this class as the dial's listener.
	 */
	private void initThermoController()
	{
		if (scrollView.getVisibility() == View.INVISIBLE)
		{
			scrollView.setVisibility(View.VISIBLE);
		}
		if (progressBar.getVisibility() == View.VISIBLE)
		{
			progressBar.setVisibility(View.INVISIBLE);
		}
		thermosController.setOnThermosChangeListener(this);
		try
		{
			// Switches the dial to Fahrenheit only. A Celsius thermostat keeps the unit chosen in
			// onPostViewCreate. If thermostat is null, the exception lands in the outer catch and
			// the margins stay unset.
			if (thermostat.isFahrenheit())
			{
				thermosController.setCurrentUnit(1);
			}
			try
			{
				double heatMargin = thermostat.getOperations()[WidgetsUtils.resolveOperationIndex(thermostat.getOperationIntMap(), EnumOperation.HEATING)].getConfig().getHysteresis();
				double coolMargin = thermostat.getOperations()[WidgetsUtils.resolveOperationIndex(thermostat.getOperationIntMap(), EnumOperation.COOLING)].getConfig().getHysteresis();
				// Each hysteresis is clamped from below: 0.2 becomes 0.5 and 1.0 stays 1.0. If
				// either lookup throws, both margins fall back to 0.5.
				if (heatMargin < DEFAULT_MARGIN)
				{
					heatMargin = DEFAULT_MARGIN;
				}
				if (coolMargin < DEFAULT_MARGIN)
				{
					coolMargin = DEFAULT_MARGIN;
				}
				thermosController.setProgressMargin(heatMargin, coolMargin);
			}
			catch (Exception e)
			{
				thermosController.setProgressMargin(DEFAULT_MARGIN, DEFAULT_MARGIN);
			}
		}
		catch (Exception e)
		{
			Log.d(TAG, "", e);
		}
	}

	/**
	 * Writes one attribute of the master operation on the executor. The attribute found through
	 * the id-to-index map must carry attrID; otherwise nothing is sent and the mode list is not
	 * refreshed.
	 */
	protected void sendMode(final int attrID, final String value)
	{
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{

					Operation operationMaster = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.MASTER);
					Attribute attr = operationMaster.getAttributes()[operationMaster.getAttributeIntMap().get(attrID)];
					if (attr.getAttributeId() == attrID)
					{
						UUID attrUUID = operationMaster.getAttributes()[operationMaster.getAttributeIntMap().get(attrID)].getUuid();
						attributeValueRepository.putAttributesValue(attrUUID, value);
						// The shown mode is drawn again from the cache, e.g. the minutes left to a
						// new hold's end.
						handler.post(new Runnable()
						{
							@Override
							public void run()
							{
								modeAdapter.notifyDataSetChanged();
							}
						});
					}
				}
				catch (Exception e)
				{
					Log.d(TAG, "wtf ", e);
				}
			}
		});
	}

	/**
	 * Applies flags read from the repository, where true means that side is disabled, with false
	 * as the third argument.
	 */
	private void setOperation(boolean heatMode, boolean coolMode)
	{
		thermosController.setThermostatMode(heatMode, coolMode, false);
	}

	/**
	 * Chooses the status icon, treating heatMode and coolMode as disable flags. The heat icon
	 * needs heating enabled and actual + cooling margin below heatTo: actual 20, margin 0.5 and
	 * heatTo 21 give 20.5 < 21. The cool icon needs cooling enabled and actual above coolTo +
	 * heating margin. If both conditions hold, heat wins; if neither does, the idle icon is shown.
	 */
	private void setImgStatus(double heatTo, double coolTo, double actual, boolean heatMode, boolean coolMode)
	{
		double cMargin = thermosController.getmProgressCoolingMargin();
		double hMargin = thermosController.getmProgressHeatingMargin();
		if (actual + cMargin < heatTo && !heatMode)
		{
			imageViewCurrent.setImageResource(R.drawable.ic_widget_thermo_heat);
		}
		else if (actual > coolTo + hMargin && !coolMode)
		{
			imageViewCurrent.setImageResource(R.drawable.ic_widget_thermo_cool);
		}
		else
		{
			imageViewCurrent.setImageResource(R.drawable.ic_widget_thermo_idl);
		}
	}

	private void setProgress(double heatTo, double coolTo)
	{
		thermosController.setProgress(heatTo, coolTo);
	}

	/**
	 * Finds attribute 4 through the operation's id-to-index map, reads its cached value and parses
	 * the text as a double. Non-numeric text throws NumberFormatException, and the callers catch
	 * any exception.
	 */
	protected double getActualValue(Operation operation)
	{
		// 4 is the operation's measured input attribute
		return Double.valueOf(attributeValueRepository.get(
				operation.getAttributes()[operation.getAttributeIntMap().get(4)].getUuid())
				.getValue().toString());
	}

	/**
	 * Same lookup as getActualValue but for attribute 3, the setpoint that sendHeatCool writes.
	 */
	protected double getTargetValue(Operation operation)
	{
		return Double.valueOf(attributeValueRepository.get(
				operation.getAttributes()[operation.getAttributeIntMap().get(3)]
						.getUuid()).getValue().toString());
	}

	/**
	 * True when stored flag 159 reads "true" in any letter case; any other text gives false.
	 */
	protected boolean isDisable(Operation operation)
	{
		return "true".equalsIgnoreCase(attributeValueRepository.get(
				operation.getAttributes()[operation.getAttributeIntMap().get(159)].getUuid())
				.getValue().toString());
	}

	/**
	 * Returns an attribute of the master operation as raw text. It is called with 187 for the mode
	 * and 188 for the hold end.
	 */
	protected String getMode(int mode)
	{
		Operation operation = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.MASTER);
		return attributeValueRepository.get(operation.getAttributes()[operation.getAttributeIntMap().get(mode)].getUuid())
				.getValue().toString();
	}

	/**
	 * Redraws everything from the caches, starting with the mode spinner. Missing data falls back
	 * to defaults: actual 22.0, heatTo 0.0, coolTo 100.0, and both sides disabled. It returns
	 * early only when the heating lookup throws and cooling is null.
	 */
	protected void updateThermoController()
	{
		setSpinnerModeView();
		Operation cooling = null;
		Operation heating = null;
		double actualTemp = 22.0d;
		try
		{
			cooling = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.COOLING);
		}
		catch (Exception e)
		{
			Log.d(TAG, "", e);
		}
		try
		{
			heating = WidgetsUtils.getThermostatOperation(thermostat, EnumOperation.HEATING);
		}
		catch (Exception e)
		{
			Log.d(TAG, "", e);
			if (cooling == null) return;
		}
		boolean error = false;
		try
		{
			// A null heating operation makes this call throw, so the finally block reads the
			// temperature from cooling instead. If that also fails, 22.0 stays.
			actualTemp = getActualValue(heating);
			error = false;
		}
		catch (Exception e)
		{
			error = true;
			Log.d(TAG, "", e);

		}
		finally
		{
			// fall back to the cooling operation's reading
			if (error)
			{
				try
				{
					actualTemp = getActualValue(cooling);
				}
				catch (Exception e)
				{
					Log.d(TAG, "", e);
				}
			}
		}
		setCurrentTemp(actualTemp);
		setSpinnerOperationView(cooling, heating);
		// Both start as true, meaning disabled, so a side with no operation or an unreadable flag
		// is shown as disabled.
		boolean heatMode = true, coolMode = true;
		if (heating != null)
		{
			try
			{
				heatMode = isDisable(heating);
			}
			catch (Exception e)
			{
				Log.d(TAG, "", e);
			}
		}
		if (cooling != null)
		{
			try
			{
				coolMode = isDisable(cooling);
			}
			catch (Exception e)
			{
				Log.d(TAG, "", e);
			}
		}
		setOperation(heatMode, coolMode);
		double heatTo = 0.0d;
		if (heating != null)
		{
			try
			{
				heatTo = getTargetValue(heating);
			}
			catch (Exception e)
			{
				Log.d(TAG, "", e);
			}
		}
		double coolTo = 100.0d;
		if (cooling != null)
		{
			try
			{
				coolTo = getTargetValue(cooling);
			}
			catch (Exception e)
			{
				Log.d(TAG, "", e);
			}
		}
		setProgress(heatTo, coolTo);
		setImgStatus(heatTo, coolTo, actualTemp, heatMode, coolMode);
	}

	/**
	 * getMode runs before the adapter is created. If reading attribute 187 throws, no adapter is
	 * created on this pass and modeAdapter keeps its earlier value. notifyDataSetChanged redraws
	 * the HOLD_UNTIL minutes text.
	 */
	private void setSpinnerModeView()
	{
		try
		{
			String mode = getMode(187);
			if (spinnerMode.getAdapter() == null)
			{
				modeAdapter = new ModeListAdapter(getContext(), languageManager, typeFaceUtils);
				modeAdapter.setTextOrientation(1);
				spinnerMode.setAdapter(modeAdapter);
			}
			final int index = modeAdapter.getSelectedItemPosition(mode);
			if (index >= 0) ViewUtils.setSelectionWithoutCallBack(spinnerMode, index);
			modeAdapter.notifyDataSetChanged();
		}
		catch (Exception e)
		{
			Log.d(TAG, "", e);
		}
	}

	private void setCurrentTemp(double actualTemp)
	{
		thermosController.setCurrentTemp(actualTemp);
	}

	/**
	 * Sends HOLD_UNTIL at once, then sends it again with attribute 188 only after the user
	 * confirms a time. Cancelling the dialog leaves the mode sent without a new end time.
	 */
	protected void sendTime()
	{
		sendMode(187, ThermostatMode.HOLD_UNTIL.name());
		final Calendar c = Calendar.getInstance();
		final int mHour = c.get(Calendar.HOUR_OF_DAY);
		final int mMinute = c.get(Calendar.MINUTE);
		TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener()
		{
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute)
			{
				// Only the hour and minute change. The date stays today unless the picked time is
				// earlier than when the dialog opened, in which case it moves to tomorrow. The
				// seconds and milliseconds stay as they were when the dialog opened.
				c.set(Calendar.HOUR_OF_DAY, hourOfDay);
				c.set(Calendar.MINUTE, minute);
				// Example: the dialog opened at 14:30 (870 minutes) and 09:15 (555) is picked; 555
				// < 870, so the day advances. Picking 14:30 itself keeps today.
				if (hourOfDay * 60 + minute < mHour * 60 + mMinute) c.add(Calendar.DAY_OF_MONTH, 1);
				sendMode(187, ThermostatMode.HOLD_UNTIL.name());
				// 188 holds the hold-until time
				sendMode(188, String.valueOf(c.getTimeInMillis()));
			}
		}, mHour, mMinute, true);
		timePickerDialog.show();
	}

	/**
	 * Mode spinner adapter backed by the outer thermostatModes list. Only the HOLD_UNTIL row gets
	 * extra text.
	 */
	public class ModeListAdapter extends BaseThermosSpinnerListAdapter
	{

		@Override
		public <E extends Enum> List<E> provideEnumList()
		{
			return (List<E>) thermostatModes;
		}

		public ModeListAdapter(Context context, LanguageManager languageManager, TypeFaceUtils typeFaceUtils)
		{
			super(context, languageManager, typeFaceUtils);
		}

		private static final long MIN_TO_MILLIS = 60000L;

		/**
		 * Shared pattern for the hold end value. getView parses with a clone, since a
		 * SimpleDateFormat instance keeps mutable parse state.
		 */
		private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

		/**
		 * For HOLD_UNTIL, parses attribute 188 and shows the whole minutes left: an end 150
		 * seconds from now gives 150000 / 60000 = 2. A past end, or a parse failure that leaves
		 * duration at 0 before now is subtracted, is clamped to 0.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			if (provideEnumList().get(position) == ThermostatMode.HOLD_UNTIL)
			{
				long duration = 0L;
				try
				{
					String mode = getMode(188);
					DateFormat format = (DateFormat) dateFormat.clone();
					Date date = format.parse(mode);
					duration = date.getTime();
				}
				catch (Exception e)
				{
					Log.d(TagFactoryUtils.getTag(this), "", e);
				}
				duration = duration - System.currentTimeMillis();
				if (duration < 0L) duration = 0L;
				duration = duration / MIN_TO_MILLIS;
				// The label is the translation of the lower-cased enum name, followed by the
				// minutes and the translated "min". The cast below requires the row view's tag to
				// be a TextView.
				String name = ThermosWdigetController.this.languageManager.translate(provideEnumList().get(position).toString().toLowerCase());
				TextView textView = (TextView) view.getTag();
				textView.setText(name + " " + duration + " " + ThermosWdigetController.this.languageManager.translate("min"));
			}
			return view;
		}
	}

	@Override
	public int getMainIndexAttrToDisplay(TypeReportItem typeReportItem)
	{
		return 0;
	}

	@Override
	public boolean isCustomUnit()
	{
		return false;
	}

	@Override
	public String getCustomUnit(Attribute attr)
	{
		return null;
	}

	/* TOUCH LISTENER */
	private final View.OnTouchListener spinnerModeOnTouch = new View.OnTouchListener() {
		// Returns false so the spinner still receives the touch and opens; it only records the
		// time when a touch ends.
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				previousUpdate = System.currentTimeMillis();
			}
			return false;
		}
	};

	/**
	 * Same idea for the D-pad centre key, returning false so the key keeps its default handling.
	 * It records on both key down and key up.
	 */
	private final View.OnKeyListener spinnerModeKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				previousUpdate = System.currentTimeMillis();
			}
			return false;
		}
	};

	/**
	 * Same pattern as spinnerModeOnTouch, applied to the operation spinner.
	 */
	private final View.OnTouchListener spinnerOperationOnTouch = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				previousUpdate = System.currentTimeMillis();
			}
			return false;
		}
	};

	private final View.OnKeyListener spinnerOperationKey = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				previousUpdate = System.currentTimeMillis();
			}
			return false;
		}
	};
}
