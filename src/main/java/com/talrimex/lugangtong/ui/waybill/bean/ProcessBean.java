/*
 * Holds a waybill's progress and track: a list of status nodes, the start and end coordinates, and
 * the vehicle's recorded trajectory points. Every value, including coordinates, speeds and times,
 * is kept as a string, so anything that plots or compares these values must parse them first. The
 * three parts sit side by side under a single data node and are read independently through their
 * getters.
 */
package com.talrimex.lugangtong.ui.waybill.bean;

import java.util.List;

/**
 * 运单进度与轨迹
 */
public class ProcessBean {

    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        //运单节点，最新的在前
        private List<Process> process;
        //起点、终点坐标
        private InitialPoint initialPoint;
        //车辆轨迹点
        private List<Trajectories> trajectories;

        public List<Process> getProcess() {
            return process;
        }

        public InitialPoint getInitialPoint() {
            return initialPoint;
        }

        public List<Trajectories> getTrajectories() {
            return trajectories;
        }

        /**
         * One status node: the state text, the user who recorded it with that user's phone, and
         * the time it happened, all as strings.
         */
        public class Process {
            private String stateValue;
            private String createUser;
            private String phone;
            private String operateTime;

            public String getStateValue() {
                return stateValue;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getPhone() {
                return phone;
            }

            public String getOperateTime() {
                return operateTime;
            }
        }

        /**
         * The start and end points. Each point is packed into a single string rather than split
         * into two numeric fields.
         */
        public class InitialPoint {
            //"经度,纬度"
            private String fromCoordinates;
            /**
             * Uses the same comma-joined form as fromCoordinates, so both need the same split
             * before use.
             */
            private String endCoordinates;

            public String getFromCoordinates() {
                return fromCoordinates;
            }

            public String getEndCoordinates() {
                return endCoordinates;
            }
        }

        /**
         * One trajectory sample. Its latitude and longitude arrive as two separate strings, unlike
         * the comma-joined start and end points.
         */
        public class Trajectories {
            /**
             * Named latitudes in the plural while its pair is longitude. Any code that fills these
             * fields by name must use these exact names.
             */
            private String latitudes;
            private String longitude;
            private String trajectoryReceiveTime;
            private String vehicleCurrentSpeed;
            private String vehicleGeographyPosition;

            public String getLatitudes() {
                return latitudes;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getTrajectoryReceiveTime() {
                return trajectoryReceiveTime;
            }

            public String getVehicleCurrentSpeed() {
                return vehicleCurrentSpeed;
            }

            public String getVehicleGeographyPosition() {
                return vehicleGeographyPosition;
            }
        }
    }
}
