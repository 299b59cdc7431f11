/*
 * Profile values live in storage reached through the MFProfileUtils singleton, and MFUser is a
 * view over them. Each getter reads its value afresh and each setter writes it at once, so every
 * MFUser built on the same context sees the same data. Only the image bytes are held in the object
 * itself. getCurrentUser hands out an instance only when an access token is stored. The nested
 * enums turn stored strings into typed values and back, and equals and hashCode are computed from
 * values read from storage, not from fields.
 */
package com.evlaria.frameworks.profile;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * class to represent user's profile information
 */
public class MFUser {
	/**
	 * Passed to every MFProfileUtils call. Apart from imageFile, it is the only state an instance
	 * carries.
	 */
	private Context context;
	/**
	 * Held in memory only. No setter here writes it to MFProfileUtils, so a new instance from
	 * getCurrentUser starts with null.
	 */
	private byte[] imageFile = null;

	public MFUser(Context context) {
		this.context = context;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so a missing or empty token gives null. The
	 * returned object is not a snapshot: later reads reflect whatever is stored at that time.
	 */
	public static MFUser getCurrentUser(Context context) {
		String token = MFProfileUtils.getInstance()
				.getUserAccessToken(context);
		if (!TextUtils.isEmpty(token)) {
			return new MFUser(context);
		}
		return null;

	}

	/**
	 * getAuthType is called twice, and each call reads and parses storage again. An unknown or
	 * empty stored type gives null and so false. The private isSSO field is reachable because the
	 * enum is nested in this class.
	 */
	public boolean isAuthSSO() {
		return (this.getAuthType() != null && this.getAuthType().isSSO);
	}

	/**
	 * Writes the goal locally only; nothing here sends it to a server.
	 */
	public void setCurrentStepGoal(int stepGoal) {
		MFProfileUtils.getInstance().setStepGoal(context, stepGoal);
	}

	public void setCurrentSleepGoal(int sleepGoal) {
		MFProfileUtils.getInstance().setSleepGoal(context, sleepGoal);
	}

	public int getCurrentStepGoal() {
		return MFProfileUtils.getInstance().getStepGoal(context);
	}

	public int getCurrentSleepGoal() {
		return MFProfileUtils.getInstance().getSleepGoal(context);
	}

	/**
	 * @return the image file
	 */
	public byte[] getImageFile() {
		return imageFile;
	}

	/**
	 * @param imageFile
	 *            the image file to set
	 */
	public void setImageFile(byte[] imageFile) {
		// Keeps the caller's array reference, so later changes to that array show through
		// getImageFile.
		this.imageFile = imageFile;
	}

	/**
	 * @return display unit of user. default is <code>imperial</code>
	 *         {@link MFUser.Unit}
	 */
	public MFUser.Unit getDisplayUnit() {
		// An empty stored value falls back to IMPERIAL. Any other value goes through
		// Unit.fromString, which maps everything except "imperial" (any case) to METRIC, so
		// "Metric" and "abc" both give METRIC.
		String unit = MFProfileUtils.getInstance().getUserUnitDisplay(context);
		if (TextUtils.isEmpty(unit)) {
			return Unit.IMPERIAL;
		}
		return MFUser.Unit.fromString(unit);
	}

	/**
	 * Same fallback rules as getDisplayUnit, applied to the separately stored height unit.
	 */
	public MFUser.Unit getUserUnitsHeight() {
		String unit = MFProfileUtils.getInstance().getUserUnitsHeight(context);
		if (TextUtils.isEmpty(unit)) {
			return Unit.IMPERIAL;
		}
		return MFUser.Unit.fromString(unit);
	}

	public void setUserUnitsHeight(Unit unit) {
		MFProfileUtils.getInstance().setUserUnitsHeight(context, unit);
	}

	/**
	 * Same fallback rules as getDisplayUnit, for the weight unit.
	 */
	public MFUser.Unit getUserUnitsWeight() {
		String unit = MFProfileUtils.getInstance().getUserUnitsWeight(context);
		if (TextUtils.isEmpty(unit)) {
			return Unit.IMPERIAL;
		}
		return MFUser.Unit.fromString(unit);
	}

	public void setUserUnitsWeight(Unit unit) {
		MFProfileUtils.getInstance().setUserUnitsWeight(context, unit);
	}

	/**
	 * Same fallback rules as getDisplayUnit, for the distance unit.
	 */
	public MFUser.Unit getUserUnitsDistance() {
		String unit = MFProfileUtils.getInstance().getUserUnitsDistance(
				context);
		if (TextUtils.isEmpty(unit)) {
			return Unit.IMPERIAL;
		}
		return MFUser.Unit.fromString(unit);
	}

	public void setUserUnitsDistance(Unit unit) {
		MFProfileUtils.getInstance().setUserUnitsDistance(context, unit);
	}

	public void setIsEmailOpt(boolean isEmailOpt) {
		MFProfileUtils.getInstance().setIsEmailOpt(context, isEmailOpt);
	}

	public boolean isEmailOpt() {
		return MFProfileUtils.getInstance().isEmailOpt(context);
	}

	public void setIsEmailProgress(boolean isEmailOpt) {
		MFProfileUtils.getInstance().setIsEmailProgress(context, isEmailOpt);
	}

	public boolean isEmailProgress() {
		return MFProfileUtils.getInstance().isEmailProgress(context);
	}

	/**
	 * set display unit of user
	 * 
	 * @param unit
	 *            {@link MFUser.Unit}
	 */
	public void setDisplayUnit(MFUser.Unit unit) {
		MFProfileUtils.getInstance().setUserUnitDisplay(context, unit);
	}

	/**
	 * set user's birthday
	 * 
	 * @param birthday
	 *            format of birthday yyyy-MM-dd
	 */
	public void setBirthday(String birthday) {
		MFProfileUtils.getInstance().setUserBirthDay(context, birthday);
	}

	/**
	 * @return birthday date. Format yyyy-MM-dd
	 */
	public String getBirthday() {
		return MFProfileUtils.getInstance().getUserBirthDay(context);
	}

	/**
	 * @return Gender. {@link Gender}
	 */
	public Gender getGender() {
		return MFProfileUtils.getInstance().getUserGender(context);
	}

	/**
	 * set gender
	 * 
	 * @param gender
	 *            {@link Gender}
	 */
	public void setGender(Gender gender) {
		MFProfileUtils.getInstance().setUserGender(context, gender);
	}

	/**
	 * set first name.
	 * 
	 * @param firstName
	 *            user first name.
	 */
	public void setFirstName(String firstName) {
		MFProfileUtils.getInstance().setUserFirstName(context, firstName);
	}

	/**
	 * @return the first name
	 */
	public String getFirstName() {
		return MFProfileUtils.getInstance().getUserFirstName(context);
	}

	/**
	 * set last name
	 * 
	 * @param lastName
	 *            user last name
	 */
	public void setLastName(String lastName) {
		MFProfileUtils.getInstance().setUserLastName(context, lastName);
	}

	/**
	 * @return the last name
	 */
	public String getLastName() {
		return MFProfileUtils.getInstance().getUserLastName(context);
	}

	/**
	 * @return url to get user profile
	 */
	public String getHref() {
		return MFProfileUtils.getInstance().getUserHref(context);
	}

	/**
	 * @return formatted date user created at
	 */
	public String getCreatedAt() {
		return MFProfileUtils.getInstance().getCreatedAt(context);
	}

	/**
	 * @return formatted date user updated at
	 */
	public String getUpdatedAt() {
		return MFProfileUtils.getInstance().getUpdateAt(context);
	}

	/**
	 * @return user email
	 */
	public String getEmail() {
		return MFProfileUtils.getInstance().getUserEmail(context);
	}

	/**
	 * @return {@link AuthType}
	 */
	public AuthType getAuthType() {
		// Returns null when the stored string matches no AuthType, so callers must check before
		// calling isSSO().
		String authType = MFProfileUtils.getInstance().getUserAuthType(context);
		return AuthType.fromString(authType);
	}

	/**
	 * @return username
	 */
	public String getUsername() {
		return MFProfileUtils.getInstance().getUsername(context);
	}

	/**
	 * @return external user id
	 */
	public String getExternalId() {
		return MFProfileUtils.getInstance().getExternalUserId(context);
	}

	/**
	 * @return user's active device id
	 */
	public String getActiveDeviceId() {
		return MFProfileUtils.getInstance().getUserActiveDeviceId(context);
	}

	/**
	 * @return user weight in grams . Gram unit is single unit
	 */
	public int getWeightInGrams() {
		// Stored as a decimal string. An empty value gives 0, and "70500" gives 70500.
		// Integer.valueOf throws NumberFormatException on anything that is not a whole number,
		// such as "70.5".
		String value = MFProfileUtils.getInstance().getUserWeight(context);
		int intValue = 0;
		if (!TextUtils.isEmpty(value)) {
			intValue = Integer.valueOf(value);
		}
		return intValue;
	}

	/**
	 * Reads the same stored display unit as getDisplayUnit but passes it to Unit.fromString
	 * without the empty-value fallback.
	 */
	public Unit getUnit() {
		return Unit.fromString(MFProfileUtils.getInstance().getUserUnitDisplay(
				context));
	}

	/**
	 * @return user height in centimeters. Centimeter unit is single unit
	 */
	public int getHeightInCentimeters() {
		// Same parsing as getWeightInGrams: empty gives 0, and non-integer text throws
		// NumberFormatException.
		String value = MFProfileUtils.getInstance().getUserHeight(context);
		int intValue = 0;
		if (!TextUtils.isEmpty(value)) {
			intValue = Integer.valueOf(value);
		}
		return intValue;
	}

	/**
	 * @return user profile picture link
	 */
	public String getProfilePicture() {
		return MFProfileUtils.getInstance().getUserProfilePic(context);
	}

	/**
	 * @return user's brand
	 */
	public String getBrand() {
		return MFProfileUtils.getInstance().getBrand(context);
	}

	public String getUserObjectId() {
		return MFProfileUtils.getInstance().getUserObjectId(context);
	}

	public String getUserId() {
		return MFProfileUtils.getInstance().getUserId(context);
	}

	/**
	 * @return user's registration status
	 */
	public boolean isRegistrationComplete() {
		// Stored as text. Boolean.valueOf yields true only for "true" in any case; null or
		// anything else gives false. setRegistrationComplete writes "true" or "false" to match.
		return Boolean.valueOf(MFProfileUtils.getInstance()
				.getIsRegistrationComplete(context));
	}

	/**
	 * @return list integration device
	 */
	public List<String> getIntegrations() {
		// Stored as names joined by "_", each followed by one, as setIntegrations writes them.
		// "a_b_" splits into ["a","b"] because String.split drops trailing empty strings. A name
		// containing "_" comes back as several entries. The result is always a new mutable list,
		// empty when nothing is stored.
		String integration = MFProfileUtils.getInstance().getIntegrations(
				context);

		List<String> integrations = null;

		if (TextUtils.isEmpty(integration)) {
			integrations = new ArrayList<String>();
		} else {
			String[] arrIntegration = integration.split("_");
			integrations = new ArrayList<String>(Arrays.asList(arrIntegration));
		}
		return integrations;
	}

	/**
	 * @param href
	 *            url to get user profile
	 */
	public void setHref(String href) {
		MFProfileUtils.getInstance().setUserHref(context, href);
	}

	/**
	 * @param createdAt
	 *            formatted date user created at
	 */
	public void setCreatedAt(String createdAt) {
		MFProfileUtils.getInstance().setCreatedAt(context, createdAt);
	}

	/**
	 * @param updatedAt
	 *            formatted date user updated at
	 */
	public void setUpdatedAt(String updatedAt) {
		MFProfileUtils.getInstance().setUpdateAt(context, updatedAt);
	}

	/**
	 * @param email
	 *            user email
	 */
	public void setEmail(String email) {
		MFProfileUtils.getInstance().setUserEmail(context, email);
	}

	/**
	 * @param authType
	 *            {@link AuthType}
	 */
	public void setAuthType(AuthType authType) {
		// Stores the lowercase value, for example "facebook". A null argument throws
		// NullPointerException at getValue().
		MFProfileUtils.getInstance().setUserAuthType(context,
				authType.getValue());
	}

	/**
	 * @param username
	 *            username
	 */
	public void setUsername(String username) {
		MFProfileUtils.getInstance().setUsername(context, username);
	}

	/**
	 * @param externalUserId
	 *            user external id
	 */
	public void setExternalId(String externalUserId) {
		MFProfileUtils.getInstance().setExternalUserId(context, externalUserId);
	}

	/**
	 * @param activeDeviceId
	 *            user 's active device id
	 */
	public void setActiveDeviceId(String activeDeviceId) {
		MFProfileUtils.getInstance().setUserActiveDeviceId(context,
				activeDeviceId);
	}

	/**
	 * @param weightInGrams
	 *            user weight in grams
	 */
	public void setWeightInGrams(int weightInGrams) {
		// Written as a decimal string so getWeightInGrams can parse it back.
		MFProfileUtils.getInstance().setUserWeight(context,
				String.valueOf(weightInGrams));
	}

	public void setUnit(Unit unit) {
		MFProfileUtils.getInstance().setUserUnitDisplay(context, unit);
	}

	/**
	 * @param heightInCentimeters
	 *            user height in centimeters
	 */
	public void setHeightInCentimeters(int heightInCentimeters) {
		MFProfileUtils.getInstance().setUserHeight(context,
				String.valueOf(heightInCentimeters));
	}

	/**
	 * @param profilePicture
	 *            user profile picture link
	 */
	public void setProfilePicture(String profilePicture) {
		MFProfileUtils.getInstance().setUserProfilePic(context, profilePicture);
	}

	public void setUserObjectId(String userObjectId) {
		MFProfileUtils.getInstance().setUserObjectId(context, userObjectId);
	}

	/**
	 * @param brand
	 *            user's brand
	 */
	public void setBrand(String brand) {
		MFProfileUtils.getInstance().setBrand(context, brand);
	}

	/**
	 * @param registrationComplete
	 *            user's registration status
	 */
	public void setRegistrationComplete(boolean registrationComplete) {
		MFProfileUtils.getInstance().setIsRegistrationComplete(context,
				String.valueOf(registrationComplete));
	}

	/**
	 * @return formated date user register.
	 */
	public String getRegisterDate() {
		return MFProfileUtils.getInstance().getRegisterDate(context);
	}

	/**
	 * @param registerDate
	 *            formated date user register
	 */
	public void setRegisterDate(String registerDate) {
		MFProfileUtils.getInstance().setRegisterDate(context, registerDate);
	}

	/**
	 * @param integrations
	 *            to
	 */
	public void setIntegrations(List<String> integrations) {
		// A null list leaves the stored value unchanged. An empty list stores "", which
		// getIntegrations reads back as an empty list. For ["a","b"], the loop builds "a_b_".
		if (integrations != null) {
			String formatIntegration = "";
			for (String integration : integrations) {
				formatIntegration += (integration + "_");
			}
			MFProfileUtils.getInstance().setInteration(context,
					formatIntegration);
		}
	}

	public void setNotificationOnboarding(boolean isOnboardingComplete) {
		MFProfileUtils.getInstance().setNotificationOnboardingDone(context,
				isOnboardingComplete);
	}

	public boolean isNotificationOnboardingComplete() {
		return MFProfileUtils.getInstance().isNotificationOnboardingDone(
				context);
	}

	public void setMarketingOptIn(boolean isOptIn) {
		MFProfileUtils.getInstance().setMarketingOptIn(context, isOptIn);
	}

	public boolean isMarketingOptIn() {
		return MFProfileUtils.getInstance().isMarketingOptIn(context);
	}

	public void setShareDataWithBrand(boolean isShareData) {
		MFProfileUtils.getInstance().setIsShareWithBrand(context, isShareData);
	}

	public boolean isShareDataWithBrand() {
		return MFProfileUtils.getInstance().getIsShareDataWithBrand(context);
	}

	public void setLinkOnboarding(boolean isOnboardingComplete) {
		MFProfileUtils.getInstance().setLinkOnbardingDone(context,
				isOnboardingComplete);
	}

	public boolean isLinkOnboardingComplete() {
		return MFProfileUtils.getInstance().isLinkOnboardingComplete(context);
	}

	public void setFitnessOnboarding(boolean isOnboardingComplete) {
		MFProfileUtils.getInstance().setFitnessOnboardingDone(context,
				isOnboardingComplete);
	}

	public boolean isFitnessOnboardingComplete() {
		return MFProfileUtils.getInstance().isFitnessOnboardingDone(context);
	}

	public void setCuriosityOnboarding(boolean isOnboardingComplete) {
		MFProfileUtils.getInstance().setCuriosityOnboardingDone(context,
				isOnboardingComplete);
	}

	public boolean isCuriosityOnboardingComplete() {
		return MFProfileUtils.getInstance().isCuriosityOnboardingDone(context);
	}

	/**
	 * Written through its own MFProfileUtils call; nothing in this class derives it from the four
	 * individual onboarding flags.
	 */
	public void setAllOnboardingComplete(boolean isOnboardingComplete) {
		MFProfileUtils.getInstance().setAllOnboardingComplete(context,
				isOnboardingComplete);
	}

	public boolean isAllOnboardingComplete() {
		return MFProfileUtils.getInstance().isAllOnboardingComplete(context);
	}

	public void setDiagnosticEnable(boolean isEnable) {
		MFProfileUtils.getInstance().setDiagnosticEnable(context, isEnable);
	}

	public boolean isDiagnosticEnable() {
		return MFProfileUtils.getInstance().isDiagnosticEnable(context);
	}

	/**
	 * @return text string format to display
	 */
	@Override
	public String toString() {
		return "";
	}

	@Override
	public boolean equals(Object obj) {
		// A null or non-MFUser argument fails instanceof and gives false. The same reference gives
		// true without reading storage. Otherwise six values are read for each side (display unit,
		// weight, height, last name, first name, email), and any mismatch gives false.
		boolean res = true;
		if (!(obj instanceof MFUser)) {
			res = false;
		} else if (obj != this) {
			MFUser otherMFUser = (MFUser) obj;
			if ((this.getDisplayUnit() != otherMFUser.getDisplayUnit())
					|| (this.getWeightInGrams() != otherMFUser
							.getWeightInGrams())
					|| (this.getHeightInCentimeters() != otherMFUser
							.getHeightInCentimeters())
					|| (this.getLastName() != otherMFUser.getLastName())
					|| (this.getFirstName() != otherMFUser.getFirstName())
					|| (this.getEmail() != otherMFUser.getEmail())) {
				res = false;
			}
		}
		return res;
	}

	@Override
	public int hashCode() {
		// Adds 3 and 21 to the hashes of the same six values equals reads. hashCode is called on
		// the email and both names, so all three must be non-null when this runs.
		int hash = 3;
		hash += this.getDisplayUnit().hashCode() + 21
				+ this.getEmail().hashCode()
				+ this.getFirstName().hashCode()
				+ this.getLastName().hashCode()
				+ this.getHeightInCentimeters()
				+ this.getWeightInGrams();

		return hash;
	}

	/**
	 * value is the string kept in storage. isSSO is true for every type except EMAIL.
	 */
	public enum AuthType {
		EMAIL("email", false), FACEBOOK("facebook", true), GOOGLE("google", true), WECHAT(
				"wechat", true), WEIBO("weibo", true);

		private final String value;
		/**
		 * Not final, but assigned only in the constructor.
		 */
		private boolean isSSO;

		public String getValue() {
			return value;
		}

		private AuthType(String value, boolean isSSO) {
			this.value = value;
			this.isSSO = isSSO;
		}

		public boolean isSSO() {
			return isSSO;
		}

		/**
		 * Matches case-insensitively, so "Google" gives GOOGLE. Null, empty or unmatched input
		 * returns null rather than a default.
		 */
		public static AuthType fromString(String value) {
			if (!TextUtils.isEmpty(value)) {
				for (AuthType authType : AuthType.values()) {
					if (value.equalsIgnoreCase(authType.value)) {
						return authType;
					}
				}
			}
			return null;
		}
	}

	/**
	 * Each constant carries a short code. toString returns that code, so string conversion gives
	 * "F", "M", "O" or "NA".
	 */
	public enum Gender {
		FEMALE("F"), MALE("M"), OTHER("O"), RATHER_NOT_SAY("NA");

		private final String value;

		private Gender(String gender) {
			this.value = gender;
		}

		/**
		 * Matches the code case-insensitively, so "m" gives MALE. Empty or unknown input, such as
		 * "X", falls back to RATHER_NOT_SAY instead of null.
		 */
		public static Gender fromString(String value) {
			if (!TextUtils.isEmpty(value)) {
				for (Gender gender : Gender.values()) {
					if (value.equalsIgnoreCase(gender.value)) {
						return gender;
					}
				}
			}
			return RATHER_NOT_SAY;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	public enum Unit {
		IMPERIAL("imperial"), METRIC("metric");

		private String value;

		private Unit(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		/**
		 * Only "imperial" in any case yields IMPERIAL; every other string yields METRIC.
		 * equalsIgnoreCase is called on the argument, so it must not be null.
		 */
		public static Unit fromString(String value) {
			if (value.equalsIgnoreCase(IMPERIAL.getValue())) {
				return Unit.IMPERIAL;
			}
			return Unit.METRIC;
		}

	}
}
