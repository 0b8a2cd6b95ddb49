/*
 * Holds a whole team trip's detail as one tree. info carries the trip's fixed facts, and guides,
 * tourists and bus list the people and vehicles. tripTypeInfoList nests the itinerary as days,
 * then stops within a day, then places at a stop, then the sign-in and sign-out records for each
 * place. Every nested type is read-only through getters. Several codes are strings rather than
 * numbers, so readers must compare them as text, while state, counts and sign flags are ints.
 */
package com.android.daqsoft.large.line.tube.guide.entity;

import java.util.List;

/**
 * Describe: 团队行程详情 (checkTeam、guideNoGetTeam)，列表都不能为 null
 */
public class GuideTeamMsgEty {

    /**
     * A single object, not a list; null if the field was never set.
     */
    private InfoBean info;
    private List<GuidesBean> guides;
    private List<TouristsBean> tourists;
    private List<BusBean> bus;
    /**
     * Itinerary root: a place's signs are reached as
     * get(day).getDatas().get(stop).getTripTypes().get(place).getSigns().
     */
    private List<TripTypeInfoListBean> tripTypeInfoList;

    public InfoBean getInfo() {
        return info;
    }

    public List<GuidesBean> getGuides() {
        return guides;
    }

    public List<TouristsBean> getTourists() {
        return tourists;
    }

    public List<BusBean> getBus() {
        return bus;
    }

    public List<TripTypeInfoListBean> getTripTypeInfoList() {
        return tripTypeInfoList;
    }

    /**
     * The trip's scalar facts: state and counts as ints; dates, places and agencies as strings
     * with no format enforced here.
     */
    public static class InfoBean {
        private int id;//团队行程单id
        /**
         * A string here, unlike the int isLaw passed to the details screen, so test it with
         * equals("0") rather than ==.
         */
        private String isLaw;//"0" 未执法
        private int state;//2 已提交 3 已出团 4 已结束
        private String teamNo;//团号
        private String lineName;//线路名称
        private String lineTrip;//线路行程
        private int people;//人数
        private int children;//儿童数
        private int days;//行程天数
        private String departureDate;//出发时间
        private String returnDate;//返回时间
        private String touristSourceName;//客源城市
        private String departureCityName;//出发城市
        private String partidaPortName;//出境口岸
        private String entryPortName;//入境口岸
        private String localTravelAgencyName;//地接社
        private String traffic;//大交通
        private String departureTrafficType;//出发班次/车次
        private String returnTrafficType;//返回班次/车次
        private String createUser;
        private String travelAgency;//组团社

        public int getId() {
            return id;
        }

        public String getIsLaw() {
            return isLaw;
        }

        public int getState() {
            return state;
        }

        public String getTeamNo() {
            return teamNo;
        }

        public String getLineName() {
            return lineName;
        }

        public String getLineTrip() {
            return lineTrip;
        }

        public int getPeople() {
            return people;
        }

        public int getChildren() {
            return children;
        }

        public int getDays() {
            return days;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public String getTouristSourceName() {
            return touristSourceName;
        }

        public String getDepartureCityName() {
            return departureCityName;
        }

        public String getPartidaPortName() {
            return partidaPortName;
        }

        public String getEntryPortName() {
            return entryPortName;
        }

        public String getLocalTravelAgencyName() {
            return localTravelAgencyName;
        }

        public String getTraffic() {
            return traffic;
        }

        public String getDepartureTrafficType() {
            return departureTrafficType;
        }

        public String getReturnTrafficType() {
            return returnTrafficType;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getTravelAgency() {
            return travelAgency;
        }
    }

    /**
     * One guide on the team, with licence number and its validity date as text.
     */
    public static class GuidesBean {
        /**
         * A string code, so compare with "1".equals(sex); a null sex then reads as not male
         * without throwing.
         */
        private String sex;//"1" 男
        private String name;
        private String no;//导游证号
        private String valiTime;//有效期
        private String phone;

        public String getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getNo() {
            return no;
        }

        public String getValiTime() {
            return valiTime;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * One tourist's identity and contact data; pinyin surname and given name are separate strings.
     */
    public static class TouristsBean {
        /**
         * Same string code as GuidesBean.sex.
         */
        private String sex;//"1" 男
        private String name;
        private String pinyinSurname;
        private String pinyinName;
        private String birthday;
        private String idCard;
        private String phone;

        public String getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getPinyinSurname() {
            return pinyinSurname;
        }

        public String getPinyinName() {
            return pinyinName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * One vehicle assigned to the team: fleet name, plate number and the driver's name and phone.
     */
    public static class BusBean {
        private String transportationName;//车队
        private String no;//车牌号
        private String dirverNname;//司机姓名
        private String dirverPhone;//司机电话

        public String getTransportationName() {
            return transportationName;
        }

        public String getNo() {
            return no;
        }

        public String getDirverNname() {
            return dirverNname;
        }

        public String getDirverPhone() {
            return dirverPhone;
        }
    }

    public static class TripTypeInfoListBean {
        /**
         * A stored value that nothing here ties to the entry's list position, so look a day up by
         * this field rather than by index.
         */
        private int day;//第几天
        private List<DatasBean> datas;

        public int getDay() {
            return day;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            /**
             * The same holds for site: the stop number is stored, not derived from position.
             */
            private int site;//第几站
            private String destination;//目的地
            private List<TripTypesBean> tripTypes;

            public int getSite() {
                return site;
            }

            public String getDestination() {
                return destination;
            }

            public List<TripTypesBean> getTripTypes() {
                return tripTypes;
            }

            public static class TripTypesBean {
                private String type;//行程类型
                private String name;
                /**
                 * Coordinates come as strings; Double.parseDouble throws NumberFormatException on
                 * an empty or non-numeric value, so guard before converting.
                 */
                private String latitude;
                private String longitude;
                /**
                 * Index 1 exists only when the list holds two records, so check size() before
                 * reading the sign-out entry; get(1) on a one-element list throws.
                 */
                private List<SignsBean> signs;//[0] 签到 [1] 签离

                public String getType() {
                    return type;
                }

                public String getName() {
                    return name;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public List<SignsBean> getSigns() {
                    return signs;
                }

                public static class SignsBean {
                    /**
                     * Id of this sign record, distinct from the trip id in InfoBean.
                     */
                    private int id;//签到记录id
                    /**
                     * An entry can exist with isSign 0, so its presence in the list does not mean
                     * signed; read this flag.
                     */
                    private int isSign;//0 未签 1 已签
                    private int isDeviate;//0 正常 1 偏离路线
                    private String address;
                    private String signDate;

                    public int getId() {
                        return id;
                    }

                    public int getIsSign() {
                        return isSign;
                    }

                    public int getIsDeviate() {
                        return isDeviate;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public String getSignDate() {
                        return signDate;
                    }
                }
            }
        }
    }
}
