/*
 * Carries a flight plan template from a JSON response and across Android components. Gson fills
 * FPL using the JSON keys named in @SerializedName, and getData always hands callers a non-null
 * FPL. Getters and setters give screens typed access to each field; most string getters turn null
 * into an empty string, while a few return the raw value. writeToParcel and the Parcel constructor
 * must keep one shared field order, and that order includes userId even though the long
 * constructor and the setters never touch it.
 */
package aero.aeron.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TemplateFPLResponse extends BaseResponse {

    /**
     * Null unless assigned; read it through getData to avoid null checks.
     */
    public FPL data;


    /**
     * When data is null this returns a new empty FPL on each call and does not store it in data,
     * so edits to that object are lost on the next call. When data is set, the same object is
     * returned and edits stick.
     */
    public FPL getData() {
        return data == null ? new FPL() : data;
    }


    public static class FPL implements Parcelable {
        /**
         * Android reads this static field to rebuild FPL objects from a Parcel and to create
         * arrays of them.
         */
        public static final Creator<FPL> CREATOR = new Creator<FPL>() {
            @Override
            public FPL createFromParcel(Parcel in) {
                return new FPL(in);
            }

            @Override
            public FPL[] newArray(int size) {
                return new FPL[size];
            }
        };


        @SerializedName("user_id")
        Integer userId;
        @SerializedName("aircraft_identification")
        public String aircraftIdentification;
        @SerializedName("flight_rules")
        public String flightRules;
        @SerializedName("type_of_flight")
        public String typeOfFlight;
        /**
         * JSON key "number" fills numberOfAircraft, and key "time" below fills eobtTime, so these
         * field names differ from their keys.
         */
        @SerializedName("number")
        public String numberOfAircraft;
        @SerializedName("type_of_aircraft")
        public String typeOfAircraft;
        @SerializedName("wake_turbulence_cat")
        public String wakeTurbulenceCat;
        @SerializedName("equipment")
        public String equipment;
        @SerializedName("departure_aerodrome")
        public String departureAerodrome;
        @SerializedName("time")
        public String eobtTime;
        @SerializedName("cruising_speed")
        public String cruisingSpeed;
        /**
         * Note the swap: JSON key "level" fills levelUnit, while "level_num" fills level.
         */
        @SerializedName("level")
        public String levelUnit;
        @SerializedName("level_num")
        public String level;
        @SerializedName("route")
        public String route;
        @SerializedName("destination_aerodrome")
        public String destinationAerodrome;
        @SerializedName("total_eet_hr_min")
        public String totalEetTime;
        @SerializedName("altn_aerodrome")
        public String altnAerodrome;
        @SerializedName("scnd_altn_aerodrome")
        public String altnAerodrome2;
        @SerializedName("other_information")
        public String otherInfo;

        @SerializedName("endurance_hr_min")
        public String enduranceTime;
        @SerializedName("persons_on_board")
        public String personsOnBoard;
        /**
         * These ints read as 0 when the JSON omits their key, because a primitive int field starts
         * at 0.
         */
        @SerializedName("survival_equipment")
        public int survivalEquipment;
        @SerializedName("jackets")
        public int jackets;
        @SerializedName("er_uhf")
        public int erUhf;
        @SerializedName("er_vhf")
        public int erVhf;
        @SerializedName("er_elt")
        public int erElt;
        @SerializedName("se_polar")
        public int sePolar;
        @SerializedName("se_desert")
        public int seDesert;
        @SerializedName("se_maritime")
        public int seMaritime;
        @SerializedName("se_jungle")
        public int seJungle;
        @SerializedName("ja_light")
        public int jaLight;
        @SerializedName("ja_fluores")
        public int jaFluores;
        @SerializedName("ja_uhf")
        public int jaUhf;
        @SerializedName("ja_vhf")
        public int jaVhf;

        /**
         * Dinghy number, capacity and colour are strings, while di_cover is an int like the flags
         * above.
         */
        @SerializedName("di_number")
        public String dinghiesNumber;
        @SerializedName("di_capacity")
        public String dinghiesCapacity;
        @SerializedName("di_colour")
        public String dinghiesColour;
        @SerializedName("di_cover")
        public int dinghiesCover;


        @SerializedName("aircraft_colour_and_marking")
        public String aircraftColourMarkings;
        @SerializedName("remarks")
        public String remarks;
        @SerializedName("pilot_in_command")
        public String pilotCommand;
        @SerializedName("filed_by")
        public String filedBy;
        /**
         * No annotation here, so Gson uses the keys "id" and "token". id stays null until set, and
         * getId reports that null as 0.
         */
        public Integer id;
        public String token;


        /**
         * Leaves every reference field null and every int 0; getData returns one of these when
         * data is null.
         */
        public FPL() {
        }

        /**
         * Sets every field except userId, which stays null and is later written to a Parcel as
         * just its 0 marker byte. The arguments are positional, with many neighbouring Strings and
         * ints, so swapping two of the same type still compiles. For example, passing level before
         * levelUnit would silently swap the two values.
         */
        public FPL(
                String token,
                Integer id,
                String aircraftIdentification,
                String flightRules,
                String typeOfFlight,
                String numberOfAircraft,
                String typeOfAircraft,
                String wakeTurbulenceCat,
                String equipment,
                String departureAerodrome,
                String eobtTime,
                String cruisingSpeed,
                String levelUnit,
                String level,
                String route,
                String destinationAerodrome,
                String totalEetTime,
                String altnAerodrome,
                String altnAerodrome2,
                String otherInfo,
                String enduranceTime,
                String personsOnBoard,
                int survivalEquipment,
                int jackets,
                int erUhf,
                int erVhf,
                int erElt,
                int sePolar,
                int seDesert,
                int seMaritime,
                int seJungle,
                int jaLight,
                int jaFluores,
                int jaUhf,
                int jaVhf,
                String dinghiesNumber,
                String dinghiesCapacity,
                String dinghiesColour,
                int dinghiesCover,
                String aircraftColourMarkings,
                String remarks,
                String pilotCommand,
                String filedBy) {
            this.token = token;
            this.id = id;
            this.aircraftIdentification = aircraftIdentification;
            this.flightRules = flightRules;
            this.typeOfFlight = typeOfFlight;
            this.numberOfAircraft = numberOfAircraft;
            this.typeOfAircraft = typeOfAircraft;
            this.wakeTurbulenceCat = wakeTurbulenceCat;
            this.equipment = equipment;
            this.departureAerodrome = departureAerodrome;
            this.eobtTime = eobtTime;
            this.cruisingSpeed = cruisingSpeed;
            this.levelUnit = levelUnit;
            this.level = level;
            this.route = route;
            this.destinationAerodrome = destinationAerodrome;
            this.totalEetTime = totalEetTime;
            this.altnAerodrome = altnAerodrome;
            this.altnAerodrome2 = altnAerodrome2;
            this.otherInfo = otherInfo;
            this.enduranceTime = enduranceTime;
            this.personsOnBoard = personsOnBoard;
            this.survivalEquipment = survivalEquipment;
            this.jackets = jackets;
            this.erUhf = erUhf;
            this.erVhf = erVhf;
            this.erElt = erElt;
            this.sePolar = sePolar;
            this.seDesert = seDesert;
            this.seMaritime = seMaritime;
            this.seJungle = seJungle;
            this.jaLight = jaLight;
            this.jaFluores = jaFluores;
            this.jaUhf = jaUhf;
            this.jaVhf = jaVhf;
            this.dinghiesNumber = dinghiesNumber;
            this.dinghiesCapacity = dinghiesCapacity;
            this.dinghiesColour = dinghiesColour;
            this.dinghiesCover = dinghiesCover;
            this.aircraftColourMarkings = aircraftColourMarkings;
            this.remarks = remarks;
            this.pilotCommand = pilotCommand;
            this.filedBy = filedBy;
        }

        /**
         * Reads in the same order writeToParcel writes: id, token, userId, the form strings, the
         * thirteen int flags, the three dinghy strings, dinghiesCover, then the last four strings.
         * Any drift between the two methods shifts every later value.
         */
        protected FPL(Parcel in) {
            // A 0 byte means id was null and no int follows; otherwise the next int is the id, so
            // the byte 1 followed by the int 7 gives id 7.
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            token = in.readString();
            // userId uses the same marker-byte scheme and sits after token to match the write
            // side.
            if (in.readByte() == 0) {
                userId = null;
            } else {
                userId = in.readInt();
            }
            aircraftIdentification = in.readString();
            flightRules = in.readString();
            typeOfFlight = in.readString();
            numberOfAircraft = in.readString();
            typeOfAircraft = in.readString();
            wakeTurbulenceCat = in.readString();
            equipment = in.readString();
            departureAerodrome = in.readString();
            eobtTime = in.readString();
            cruisingSpeed = in.readString();
            levelUnit = in.readString();
            level = in.readString();
            route = in.readString();
            destinationAerodrome = in.readString();
            totalEetTime = in.readString();
            altnAerodrome = in.readString();
            altnAerodrome2 = in.readString();
            otherInfo = in.readString();
            enduranceTime = in.readString();
            personsOnBoard = in.readString();
            // Ints need no marker because they cannot be null.
            survivalEquipment = in.readInt();
            jackets = in.readInt();
            erUhf = in.readInt();
            erVhf = in.readInt();
            erElt = in.readInt();
            sePolar = in.readInt();
            seDesert = in.readInt();
            seMaritime = in.readInt();
            seJungle = in.readInt();
            jaLight = in.readInt();
            jaFluores = in.readInt();
            jaUhf = in.readInt();
            jaVhf = in.readInt();
            dinghiesNumber = in.readString();
            dinghiesCapacity = in.readString();
            dinghiesColour = in.readString();
            dinghiesCover = in.readInt();
            aircraftColourMarkings = in.readString();
            remarks = in.readString();
            pilotCommand = in.readString();
            filedBy = in.readString();
        }

        /**
         * Returns 0 for a null id, so callers cannot tell a missing id from an id of 0.
         */
        public Integer getId() {
            return id == null ? 0 : id;
        }


        /**
         * Unlike most string getters, this returns the raw field, which may be null.
         */
        public String getEnduranceTime() {
            return enduranceTime;
        }


        /**
         * Also returns the raw field, so a null total EET reaches the caller unchanged.
         */
        public String getTotalEetTime() {
            return totalEetTime;
        }


        /**
         * From here on, the string getters map null to an empty string so text fields can be
         * filled without null checks; the stored field keeps its null.
         */
        public String getAircraftColourMarkings() {
            return aircraftColourMarkings == null ? "" : aircraftColourMarkings;
        }

        public String getAircraftIdentification() {
            return aircraftIdentification == null ? "" : aircraftIdentification;
        }

        public String getNumberOfAircraft() {
            return numberOfAircraft == null ? "" : numberOfAircraft;
        }

        public String getAltnAerodrome() {
            return altnAerodrome == null ? "" : altnAerodrome;
        }

        public String getAltnAerodrome2() {
            return altnAerodrome2 == null ? "" : altnAerodrome2;
        }

        public String getCruisingSpeed() {
            return cruisingSpeed == null ? "" : cruisingSpeed;
        }

        public String getDepartureAerodrome() {
            return departureAerodrome == null ? "" : departureAerodrome;
        }

        public String getDestinationAerodrome() {
            return destinationAerodrome == null ? "" : destinationAerodrome;
        }

        public String getDinghiesCapacity() {
            return dinghiesCapacity == null ? "" : dinghiesCapacity;
        }

        public String getDinghiesColour() {
            return dinghiesColour == null ? "" : dinghiesColour;
        }

        public String getDinghiesNumber() {
            return dinghiesNumber == null ? "" : dinghiesNumber;
        }

        public String getEobtTime() {
            return eobtTime == null ? "" : eobtTime;
        }

        public String getEquipment() {
            return equipment == null ? "" : equipment;
        }

        public String getFiledBy() {
            return filedBy == null ? "" : filedBy;
        }

        public String getFlightRules() {
            return flightRules == null ? "" : flightRules;
        }

        /**
         * getLevel returns the value of JSON key "level_num", and getLevelUnit below returns the
         * value of key "level".
         */
        public String getLevel() {
            return level == null ? "" : level;
        }

        public String getLevelUnit() {
            return levelUnit == null ? "" : levelUnit;
        }

        public String getOtherInfo() {
            return otherInfo == null ? "" : otherInfo;
        }

        public String getPersonsOnBoard() {
            return personsOnBoard == null ? "" : personsOnBoard;
        }

        public String getPilotCommand() {
            return pilotCommand == null ? "" : pilotCommand;
        }

        public String getRemarks() {
            return remarks == null ? "" : remarks;
        }

        public String getRoute() {
            return route == null ? "" : route;
        }

        public String getTypeOfAircraft() {
            return typeOfAircraft == null ? "" : typeOfAircraft;
        }

        public String getTypeOfFlight() {
            return typeOfFlight == null ? "" : typeOfFlight;
        }

        public String getWakeTurbulenceCat() {
            return wakeTurbulenceCat == null ? "" : wakeTurbulenceCat;
        }

        /**
         * Int getters return the field directly, so an unset value reads as 0.
         */
        public int getDinghiesCover() {
            return dinghiesCover;
        }

        public int getErElt() {
            return erElt;
        }

        public int getErUhf() {
            return erUhf;
        }

        public int getErVhf() {
            return erVhf;
        }

        public int getSeDesert() {
            return seDesert;
        }

        public int getSeJungle() {
            return seJungle;
        }

        public int getSeMaritime() {
            return seMaritime;
        }

        public int getSePolar() {
            return sePolar;
        }

        public int getJaFluores() {
            return jaFluores;
        }

        public int getJaLight() {
            return jaLight;
        }

        public int getJaUhf() {
            return jaUhf;
        }

        public int getJaVhf() {
            return jaVhf;
        }

        /**
         * Setters store values as given, null included. Getters that map null then return an empty
         * string or, for id, 0.
         */
        public void setId(Integer id) {
            this.id = id;
        }


        public void setAircraftIdentification(String aircraftIdentification) {
            this.aircraftIdentification = aircraftIdentification;
        }


        public void setAltnAerodrome(String altnAerodrome) {
            this.altnAerodrome = altnAerodrome;
        }


        public void setAltnAerodrome2(String altnAerodrome2) {
            this.altnAerodrome2 = altnAerodrome2;
        }


        public void setCruisingSpeed(String cruisingSpeed) {
            this.cruisingSpeed = cruisingSpeed;
        }


        public void setDepartureAerodrome(String departureAerodrome) {
            this.departureAerodrome = departureAerodrome;
        }


        public void setDestinationAerodrome(String destinationAerodrome) {
            this.destinationAerodrome = destinationAerodrome;
        }


        public void setDinghiesNumber(String dinghiesNumber) {
            this.dinghiesNumber = dinghiesNumber;
        }


        public void setDinghiesCapacity(String dinghiesCapacity) {
            this.dinghiesCapacity = dinghiesCapacity;
        }


        public void setEnduranceTime(String enduranceTime) {
            this.enduranceTime = enduranceTime;
        }


        public void setEobtTime(String eobtTime) {
            this.eobtTime = eobtTime;
        }


        public void setAircraftColourMarkings(String aircraftColourMarkings) {
            this.aircraftColourMarkings = aircraftColourMarkings;
        }


        public void setDinghiesColour(String dinghiesColour) {
            this.dinghiesColour = dinghiesColour;
        }


        public void setDinghiesCover(int dinghiesCover) {
            this.dinghiesCover = dinghiesCover;
        }


        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }


        public void setFlightRules(String flightRules) {
            this.flightRules = flightRules;
        }


        public void setLevel(String level) {
            this.level = level;
        }


        public void setLevelUnit(String levelUnit) {
            this.levelUnit = levelUnit;
        }


        public void setNumberOfAircraft(String numberOfAircraft) {
            this.numberOfAircraft = numberOfAircraft;
        }


        public void setOtherInfo(String otherInfo) {
            this.otherInfo = otherInfo;
        }


        public void setPersonsOnBoard(String personsOnBoard) {
            this.personsOnBoard = personsOnBoard;
        }


        public void setRoute(String route) {
            this.route = route;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }


        public void setPilotCommand(String pilotCommand) {
            this.pilotCommand = pilotCommand;
        }


        /**
         * token has a setter but no getter; it is read through the public field or written to a
         * Parcel.
         */
        public void setToken(String token) {
            this.token = token;
        }


        public void setTotalEetTime(String totalEetTime) {
            this.totalEetTime = totalEetTime;
        }


        public void setTypeOfAircraft(String typeOfAircraft) {
            this.typeOfAircraft = typeOfAircraft;
        }


        public void setTypeOfFlight(String typeOfFlight) {
            this.typeOfFlight = typeOfFlight;
        }


        public void setWakeTurbulenceCat(String wakeTurbulenceCat) {
            this.wakeTurbulenceCat = wakeTurbulenceCat;
        }


        public void setFiledBy(String filedBy) {
            this.filedBy = filedBy;
        }

        public int getJackets() {
            return jackets;
        }

        public int getSurvivalEquipment() {
            return survivalEquipment;
        }

        /**
         * Among the int flags, only jackets and survivalEquipment have setters; the rest change
         * through their public fields or the long constructor.
         */
        public void setJackets(int jackets) {
            this.jackets = jackets;
        }

        public void setSurvivalEquipment(int survivalEquipment) {
            this.survivalEquipment = survivalEquipment;
        }

        /**
         * Zero means the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must mirror the Parcel constructor field for field. Adding a field means adding a write
         * here and a read at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // An Integer field can be null, so a 0 byte marks null and a 1 byte comes before the
            // int value.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(token);
            // userId is written after token with the same marker scheme, so an FPL rebuilt from a
            // Parcel keeps the userId that Gson or an earlier parcel gave it.
            if (userId == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(userId);
            }
            dest.writeString(aircraftIdentification);
            dest.writeString(flightRules);
            dest.writeString(typeOfFlight);
            dest.writeString(numberOfAircraft);
            dest.writeString(typeOfAircraft);
            dest.writeString(wakeTurbulenceCat);
            dest.writeString(equipment);
            dest.writeString(departureAerodrome);
            dest.writeString(eobtTime);
            dest.writeString(cruisingSpeed);
            dest.writeString(levelUnit);
            dest.writeString(level);
            dest.writeString(route);
            dest.writeString(destinationAerodrome);
            dest.writeString(totalEetTime);
            dest.writeString(altnAerodrome);
            dest.writeString(altnAerodrome2);
            dest.writeString(otherInfo);
            dest.writeString(enduranceTime);
            dest.writeString(personsOnBoard);
            // The thirteen int fields follow in a fixed order with no markers, since they are
            // never null.
            dest.writeInt(survivalEquipment);
            dest.writeInt(jackets);
            dest.writeInt(erUhf);
            dest.writeInt(erVhf);
            dest.writeInt(erElt);
            dest.writeInt(sePolar);
            dest.writeInt(seDesert);
            dest.writeInt(seMaritime);
            dest.writeInt(seJungle);
            dest.writeInt(jaLight);
            dest.writeInt(jaFluores);
            dest.writeInt(jaUhf);
            dest.writeInt(jaVhf);
            // The dinghy strings sit between the int flags and dinghiesCover, matching the read
            // side.
            dest.writeString(dinghiesNumber);
            dest.writeString(dinghiesCapacity);
            dest.writeString(dinghiesColour);
            dest.writeInt(dinghiesCover);
            dest.writeString(aircraftColourMarkings);
            dest.writeString(remarks);
            dest.writeString(pilotCommand);
            dest.writeString(filedBy);
        }
    }
}
