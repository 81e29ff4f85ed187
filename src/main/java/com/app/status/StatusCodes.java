/*
 * Defines named integer codes as public static final int constants, with no logic, state or
 * methods of their own. Each name carries its value, for example Code1025 holds 1025, so a caller
 * writes StatusCodes.Code1025 or a static import instead of the bare number. All the initializers
 * are literals, so Java treats every field as a compile-time constant: the compiler copies the
 * number into each class that uses it. Those classes must be recompiled when a value here changes,
 * or they keep the old number. Fields are declared in blocks whose order is not numeric, so find a
 * code by its name rather than by its position.
 */
package com.app.status;

/**
 * Marked final, and its only constructor at the bottom is private, so nothing can subclass or
 * instantiate it and every member is reached statically. Because the fields are compile-time
 * constants, they can serve as switch case labels and annotation values. Two constants with the
 * same value used as labels in one switch would fail to compile, so a new code should take a
 * number not already used here.
 */
public final class StatusCodes {


    /**
     * This first run counts up from 1025 to 1039, and the next two groups continue it to 1050.
     * Together they cover 1025 through 1050, which is 1050 - 1025 + 1 = 26 values. The blank lines
     * only group the values by tens and have no effect on the code.
     */
    public final static int Code1025 = 1025;
    public final static int Code1026 = 1026;
    public final static int Code1027 = 1027;
    public final static int Code1028 = 1028;
    public final static int Code1029 = 1029;
    public final static int Code1030 = 1030;
    public final static int Code1031 = 1031;
    public final static int Code1032 = 1032;
    public final static int Code1033 = 1033;
    public final static int Code1034 = 1034;
    public final static int Code1035 = 1035;
    public final static int Code1036 = 1036;
    public final static int Code1037 = 1037;
    public final static int Code1038 = 1038;
    public final static int Code1039 = 1039;

    public final static int Code1040 = 1040;
    public final static int Code1041 = 1041;
    public final static int Code1042 = 1042;
    public final static int Code1043 = 1043;
    public final static int Code1044 = 1044;
    public final static int Code1045 = 1045;
    public final static int Code1046 = 1046;
    public final static int Code1047 = 1047;
    public final static int Code1048 = 1048;
    public final static int Code1049 = 1049;

    public final static int Code1050 = 1050;

    /**
     * Code298 is the only value below one thousand in this class, yet it sits between the 1050 and
     * 1077 entries. A search for it by numeric order would miss it, which is why names are the
     * reliable way to find codes here.
     */
    public final static int Code298 = 298;
    /**
     * This run holds 1077 through 1102, another 26 values, and it comes before the 1051–1076 run
     * that numerically precedes it. The layout of higher run first, lower run second recurs in
     * many later blocks.
     */
    public final static int Code1077 = 1077;
    public final static int Code1078 = 1078;
    public final static int Code1079 = 1079;
    public final static int Code1080 = 1080;
    public final static int Code1081 = 1081;
    public final static int Code1082 = 1082;
    public final static int Code1083 = 1083;
    public final static int Code1084 = 1084;
    public final static int Code1085 = 1085;
    public final static int Code1086 = 1086;
    public final static int Code1087 = 1087;
    public final static int Code1088 = 1088;
    public final static int Code1089 = 1089;
    public final static int Code1090 = 1090;
    public final static int Code1091 = 1091;
    public final static int Code1092 = 1092;
    public final static int Code1093 = 1093;
    public final static int Code1094 = 1094;
    public final static int Code1095 = 1095;
    public final static int Code1096 = 1096;
    public final static int Code1097 = 1097;
    public final static int Code1098 = 1098;
    public final static int Code1099 = 1099;
    public final static int Code1100 = 1100;
    public final static int Code1101 = 1101;
    public final static int Code1102 = 1102;

    /**
     * Here begins 1051 through 1076, which fills the hole between the 1025–1050 run above and the
     * 1077–1102 run just declared. Adding a field named like an existing one, such as a second
     * Code1060, is a compile error. A new name with a value already in use compiles silently, so
     * check values as well as names before inserting.
     */
    public final static int Code1051 = 1051;
    public final static int Code1052 = 1052;
    public final static int Code1053 = 1053;
    public final static int Code1054 = 1054;
    public final static int Code1055 = 1055;
    public final static int Code1056 = 1056;
    public final static int Code1057 = 1057;
    public final static int Code1058 = 1058;
    public final static int Code1059 = 1059;

    public final static int Code1060 = 1060;
    public final static int Code1061 = 1061;
    public final static int Code1062 = 1062;
    public final static int Code1063 = 1063;
    public final static int Code1064 = 1064;
    public final static int Code1065 = 1065;
    public final static int Code1066 = 1066;
    public final static int Code1067 = 1067;
    public final static int Code1068 = 1068;
    public final static int Code1069 = 1069;

    public final static int Code1070 = 1070;
    public final static int Code1071 = 1071;
    public final static int Code1072 = 1072;
    public final static int Code1073 = 1073;
    public final static int Code1074 = 1074;
    public final static int Code1075 = 1075;
    public final static int Code1076 = 1076;


    /**
     * Code1000 is the lowest four-digit value in the class but is declared here, after the
     * 1051–1076 run, not at the top. The codes from 1001 to 1015 are likewise placed one at a time
     * at the ends of later blocks.
     */
    public final static int Code1000 = 1000;
    /**
     * Starts a run from 1129 to 1154, 26 values. Together with the 1103–1128 run that follows, it
     * covers 1103 to 1154, 52 consecutive numbers, declared with the upper half first.
     */
    public final static int Code1129 = 1129;
    public final static int Code1130 = 1130;
    public final static int Code1131 = 1131;
    public final static int Code1132 = 1132;
    public final static int Code1133 = 1133;
    public final static int Code1134 = 1134;
    public final static int Code1135 = 1135;
    public final static int Code1136 = 1136;
    public final static int Code1137 = 1137;
    public final static int Code1138 = 1138;
    public final static int Code1139 = 1139;

    public final static int Code1140 = 1140;
    public final static int Code1141 = 1141;
    public final static int Code1142 = 1142;
    public final static int Code1143 = 1143;
    public final static int Code1144 = 1144;
    public final static int Code1145 = 1145;
    public final static int Code1146 = 1146;
    public final static int Code1147 = 1147;
    public final static int Code1148 = 1148;
    public final static int Code1149 = 1149;

    public final static int Code1150 = 1150;
    public final static int Code1151 = 1151;
    public final static int Code1152 = 1152;
    public final static int Code1153 = 1153;
    public final static int Code1154 = 1154;

    /**
     * The lower half of the block begun above runs from 1103 to 1128. It is placed after its
     * higher neighbour, matching the order used for 1077–1102 and 1051–1076.
     */
    public final static int Code1103 = 1103;
    public final static int Code1104 = 1104;
    public final static int Code1105 = 1105;
    public final static int Code1106 = 1106;
    public final static int Code1107 = 1107;
    public final static int Code1108 = 1108;
    public final static int Code1109 = 1109;

    public final static int Code1110 = 1110;
    public final static int Code1111 = 1111;
    public final static int Code1112 = 1112;
    public final static int Code1113 = 1113;
    public final static int Code1114 = 1114;
    public final static int Code1115 = 1115;
    public final static int Code1116 = 1116;
    public final static int Code1117 = 1117;
    public final static int Code1118 = 1118;
    public final static int Code1119 = 1119;

    public final static int Code1120 = 1120;
    public final static int Code1121 = 1121;
    public final static int Code1122 = 1122;
    public final static int Code1123 = 1123;
    public final static int Code1124 = 1124;
    public final static int Code1125 = 1125;
    public final static int Code1126 = 1126;
    public final static int Code1127 = 1127;
    public final static int Code1128 = 1128;
    /**
     * Code1001 closes this block, and the same shape repeats from here on. Each block holds a run
     * of 26 higher values, then the 26 values just below them, then one code counting up from
     * 1002. For the next block that gives 1181–1206, then 1155–1180, then Code1002.
     */
    public final static int Code1001 = 1001;

    /**
     * Upper run of this block, 1181 through 1206. 1206 - 1181 + 1 = 26, the same size as each run
     * before it.
     */
    public final static int Code1181 = 1181;
    public final static int Code1182 = 1182;
    public final static int Code1183 = 1183;
    public final static int Code1184 = 1184;
    public final static int Code1185 = 1185;
    public final static int Code1186 = 1186;
    public final static int Code1187 = 1187;
    public final static int Code1188 = 1188;
    public final static int Code1189 = 1189;

    public final static int Code1190 = 1190;
    public final static int Code1191 = 1191;
    public final static int Code1192 = 1192;
    public final static int Code1193 = 1193;
    public final static int Code1194 = 1194;
    public final static int Code1195 = 1195;
    public final static int Code1196 = 1196;
    public final static int Code1197 = 1197;
    public final static int Code1198 = 1198;
    public final static int Code1199 = 1199;

    public final static int Code1200 = 1200;
    public final static int Code1201 = 1201;
    public final static int Code1202 = 1202;
    public final static int Code1203 = 1203;
    public final static int Code1204 = 1204;
    public final static int Code1205 = 1205;
    public final static int Code1206 = 1206;
    /**
     * Code1155 is the first of the lower run, 1155–1180, and shares a line group with the tail of
     * the upper run. A group break in the source does not always mark a boundary between numeric
     * runs.
     */
    public final static int Code1155 = 1155;

    public final static int Code1156 = 1156;
    public final static int Code1157 = 1157;
    public final static int Code1158 = 1158;
    public final static int Code1159 = 1159;

    public final static int Code1160 = 1160;
    public final static int Code1161 = 1161;
    public final static int Code1162 = 1162;
    public final static int Code1163 = 1163;
    public final static int Code1164 = 1164;
    public final static int Code1165 = 1165;
    public final static int Code1166 = 1166;
    public final static int Code1167 = 1167;
    public final static int Code1168 = 1168;
    public final static int Code1169 = 1169;

    public final static int Code1170 = 1170;
    public final static int Code1171 = 1171;
    public final static int Code1172 = 1172;
    public final static int Code1173 = 1173;
    public final static int Code1174 = 1174;
    public final static int Code1175 = 1175;
    public final static int Code1176 = 1176;
    public final static int Code1177 = 1177;
    public final static int Code1178 = 1178;
    public final static int Code1179 = 1179;
    public final static int Code1180 = 1180;
    /**
     * Code1002 ends this block in the same position as Code1001 ended the previous one.
     */
    public final static int Code1002 = 1002;

    /**
     * Upper run 1233 to 1258 starts a block whose lower run, 1207–1232, begins partway through the
     * third group below. Code1003 closes it.
     */
    public final static int Code1233 = 1233;
    public final static int Code1234 = 1234;
    public final static int Code1235 = 1235;
    public final static int Code1236 = 1236;
    public final static int Code1237 = 1237;
    public final static int Code1238 = 1238;
    public final static int Code1239 = 1239;
    public final static int Code1240 = 1240;
    public final static int Code1241 = 1241;
    public final static int Code1242 = 1242;

    public final static int Code1243 = 1243;
    public final static int Code1244 = 1244;
    public final static int Code1245 = 1245;
    public final static int Code1246 = 1246;
    public final static int Code1247 = 1247;
    public final static int Code1248 = 1248;
    public final static int Code1249 = 1249;
    public final static int Code1250 = 1250;
    public final static int Code1251 = 1251;
    public final static int Code1252 = 1252;

    public final static int Code1253 = 1253;
    public final static int Code1254 = 1254;
    public final static int Code1255 = 1255;
    public final static int Code1256 = 1256;
    public final static int Code1257 = 1257;
    public final static int Code1258 = 1258;
    /**
     * From Code1207 the lower run 1207–1232 begins, even though it is in the same visual group as
     * the end of the 1233–1258 run.
     */
    public final static int Code1207 = 1207;
    public final static int Code1208 = 1208;
    public final static int Code1209 = 1209;

    public final static int Code1210 = 1210;
    public final static int Code1211 = 1211;
    public final static int Code1212 = 1212;
    public final static int Code1213 = 1213;
    public final static int Code1214 = 1214;
    public final static int Code1215 = 1215;
    public final static int Code1216 = 1216;
    public final static int Code1217 = 1217;
    public final static int Code1218 = 1218;
    public final static int Code1219 = 1219;

    public final static int Code1220 = 1220;
    public final static int Code1221 = 1221;
    public final static int Code1222 = 1222;
    public final static int Code1223 = 1223;
    public final static int Code1224 = 1224;
    public final static int Code1225 = 1225;
    public final static int Code1226 = 1226;
    public final static int Code1227 = 1227;
    public final static int Code1228 = 1228;
    public final static int Code1229 = 1229;

    public final static int Code1230 = 1230;
    public final static int Code1231 = 1231;
    public final static int Code1232 = 1232;
    /**
     * Code1003 closes the block spanning 1207 to 1258, 52 values plus this single code.
     */
    public final static int Code1003 = 1003;

    /**
     * Upper run 1285–1310 opens the next block. Its lower run 1259–1284 starts at Code1259 further
     * down, and Code1004 closes it.
     */
    public final static int Code1285 = 1285;
    public final static int Code1286 = 1286;
    public final static int Code1287 = 1287;
    public final static int Code1288 = 1288;
    public final static int Code1289 = 1289;
    public final static int Code1290 = 1290;
    public final static int Code1291 = 1291;
    public final static int Code1292 = 1292;
    public final static int Code1293 = 1293;
    public final static int Code1294 = 1294;

    public final static int Code1295 = 1295;
    public final static int Code1296 = 1296;
    public final static int Code1297 = 1297;
    public final static int Code1298 = 1298;
    public final static int Code1299 = 1299;
    public final static int Code1300 = 1300;
    public final static int Code1301 = 1301;
    public final static int Code1302 = 1302;
    public final static int Code1303 = 1303;
    public final static int Code1304 = 1304;

    public final static int Code1305 = 1305;
    public final static int Code1306 = 1306;
    public final static int Code1307 = 1307;
    public final static int Code1308 = 1308;
    public final static int Code1309 = 1309;
    public final static int Code1310 = 1310;
    /**
     * Code1259 starts the lower run of this block, 1259 to 1284, 26 values.
     */
    public final static int Code1259 = 1259;
    public final static int Code1260 = 1260;
    public final static int Code1261 = 1261;

    public final static int Code1262 = 1262;
    public final static int Code1263 = 1263;
    public final static int Code1264 = 1264;
    public final static int Code1265 = 1265;
    public final static int Code1266 = 1266;
    public final static int Code1267 = 1267;
    public final static int Code1268 = 1268;
    public final static int Code1269 = 1269;
    public final static int Code1270 = 1270;
    public final static int Code1271 = 1271;

    public final static int Code1272 = 1272;
    public final static int Code1273 = 1273;
    public final static int Code1274 = 1274;
    public final static int Code1275 = 1275;
    public final static int Code1276 = 1276;
    public final static int Code1277 = 1277;
    public final static int Code1278 = 1278;
    public final static int Code1279 = 1279;
    public final static int Code1280 = 1280;
    public final static int Code1281 = 1281;

    public final static int Code1282 = 1282;
    public final static int Code1283 = 1283;
    public final static int Code1284 = 1284;
    /**
     * Code1004 marks the end of the block covering 1259 to 1310.
     */
    public final static int Code1004 = 1004;

    /**
     * Block for 1311 through 1362: the upper run 1337–1362 comes first, then the lower run from
     * Code1311, then Code1005.
     */
    public final static int Code1337 = 1337;
    public final static int Code1338 = 1338;
    public final static int Code1339 = 1339;
    public final static int Code1340 = 1340;
    public final static int Code1341 = 1341;
    public final static int Code1342 = 1342;
    public final static int Code1343 = 1343;
    public final static int Code1344 = 1344;
    public final static int Code1345 = 1345;
    public final static int Code1346 = 1346;

    public final static int Code1347 = 1347;
    public final static int Code1348 = 1348;
    public final static int Code1349 = 1349;
    public final static int Code1350 = 1350;
    public final static int Code1351 = 1351;
    public final static int Code1352 = 1352;
    public final static int Code1353 = 1353;
    public final static int Code1354 = 1354;
    public final static int Code1355 = 1355;
    public final static int Code1356 = 1356;

    public final static int Code1357 = 1357;
    public final static int Code1358 = 1358;
    public final static int Code1359 = 1359;
    public final static int Code1360 = 1360;
    public final static int Code1361 = 1361;
    public final static int Code1362 = 1362;
    /**
     * Lower run of this block begins here, counting from 1311 to 1336.
     */
    public final static int Code1311 = 1311;
    public final static int Code1312 = 1312;
    public final static int Code1313 = 1313;

    public final static int Code1314 = 1314;
    public final static int Code1315 = 1315;
    public final static int Code1316 = 1316;
    public final static int Code1317 = 1317;
    public final static int Code1318 = 1318;
    public final static int Code1319 = 1319;
    public final static int Code1320 = 1320;
    public final static int Code1321 = 1321;
    public final static int Code1322 = 1322;
    public final static int Code1323 = 1323;

    public final static int Code1324 = 1324;
    public final static int Code1325 = 1325;
    public final static int Code1326 = 1326;
    public final static int Code1327 = 1327;
    public final static int Code1328 = 1328;
    public final static int Code1329 = 1329;
    public final static int Code1330 = 1330;
    public final static int Code1331 = 1331;
    public final static int Code1332 = 1332;
    public final static int Code1333 = 1333;

    public final static int Code1334 = 1334;
    public final static int Code1335 = 1335;
    public final static int Code1336 = 1336;
    /**
     * Code1005 ends the 1311–1362 block.
     */
    public final static int Code1005 = 1005;

    /**
     * Block for 1363 through 1414 in the same order: 1389–1414, then 1363–1388, then Code1006.
     */
    public final static int Code1389 = 1389;
    public final static int Code1390 = 1390;
    public final static int Code1391 = 1391;
    public final static int Code1392 = 1392;
    public final static int Code1393 = 1393;
    public final static int Code1394 = 1394;
    public final static int Code1395 = 1395;
    public final static int Code1396 = 1396;
    public final static int Code1397 = 1397;
    public final static int Code1398 = 1398;

    public final static int Code1399 = 1399;
    public final static int Code1400 = 1400;
    public final static int Code1401 = 1401;
    public final static int Code1402 = 1402;
    public final static int Code1403 = 1403;
    public final static int Code1404 = 1404;
    public final static int Code1405 = 1405;
    public final static int Code1406 = 1406;
    public final static int Code1407 = 1407;
    public final static int Code1408 = 1408;

    public final static int Code1409 = 1409;
    public final static int Code1410 = 1410;
    public final static int Code1411 = 1411;
    public final static int Code1412 = 1412;
    public final static int Code1413 = 1413;
    public final static int Code1414 = 1414;
    /**
     * Lower run 1363–1388 starts here, mid group.
     */
    public final static int Code1363 = 1363;
    public final static int Code1364 = 1364;
    public final static int Code1365 = 1365;

    public final static int Code1366 = 1366;
    public final static int Code1367 = 1367;
    public final static int Code1368 = 1368;
    public final static int Code1369 = 1369;
    public final static int Code1370 = 1370;
    public final static int Code1371 = 1371;
    public final static int Code1372 = 1372;
    public final static int Code1373 = 1373;
    public final static int Code1374 = 1374;
    public final static int Code1375 = 1375;

    public final static int Code1376 = 1376;
    public final static int Code1377 = 1377;
    public final static int Code1378 = 1378;
    public final static int Code1379 = 1379;
    public final static int Code1380 = 1380;
    public final static int Code1381 = 1381;
    public final static int Code1382 = 1382;
    public final static int Code1383 = 1383;
    public final static int Code1384 = 1384;
    public final static int Code1385 = 1385;

    public final static int Code1386 = 1386;
    public final static int Code1387 = 1387;
    public final static int Code1388 = 1388;
    /**
     * Code1006 closes the 1363–1414 block.
     */
    public final static int Code1006 = 1006;

    /**
     * Block for 1415 through 1466: upper run 1441–1466 first, lower run 1415–1440 next, then
     * Code1007.
     */
    public final static int Code1441 = 1441;
    public final static int Code1442 = 1442;
    public final static int Code1443 = 1443;
    public final static int Code1444 = 1444;
    public final static int Code1445 = 1445;
    public final static int Code1446 = 1446;
    public final static int Code1447 = 1447;
    public final static int Code1448 = 1448;
    public final static int Code1449 = 1449;
    public final static int Code1450 = 1450;

    public final static int Code1451 = 1451;
    public final static int Code1452 = 1452;
    public final static int Code1453 = 1453;
    public final static int Code1454 = 1454;
    public final static int Code1455 = 1455;
    public final static int Code1456 = 1456;
    public final static int Code1457 = 1457;
    public final static int Code1458 = 1458;
    public final static int Code1459 = 1459;
    public final static int Code1460 = 1460;

    public final static int Code1461 = 1461;
    public final static int Code1462 = 1462;
    public final static int Code1463 = 1463;
    public final static int Code1464 = 1464;
    public final static int Code1465 = 1465;
    public final static int Code1466 = 1466;
    /**
     * Code1415 begins the lower run, which ends at 1440.
     */
    public final static int Code1415 = 1415;
    public final static int Code1416 = 1416;
    public final static int Code1417 = 1417;

    public final static int Code1418 = 1418;
    public final static int Code1419 = 1419;
    public final static int Code1420 = 1420;
    public final static int Code1421 = 1421;
    public final static int Code1422 = 1422;
    public final static int Code1423 = 1423;
    public final static int Code1424 = 1424;
    public final static int Code1425 = 1425;
    public final static int Code1426 = 1426;
    public final static int Code1427 = 1427;

    public final static int Code1428 = 1428;
    public final static int Code1429 = 1429;
    public final static int Code1430 = 1430;
    public final static int Code1431 = 1431;
    public final static int Code1432 = 1432;
    public final static int Code1433 = 1433;
    public final static int Code1434 = 1434;
    public final static int Code1435 = 1435;
    public final static int Code1436 = 1436;
    public final static int Code1437 = 1437;

    public final static int Code1438 = 1438;
    public final static int Code1439 = 1439;
    public final static int Code1440 = 1440;
    /**
     * Code1007 ends the 1415–1466 block.
     */
    public final static int Code1007 = 1007;

    /**
     * Block for 1467 through 1518: upper run 1493–1518, lower run 1467–1492, then Code1008.
     */
    public final static int Code1493 = 1493;
    public final static int Code1494 = 1494;
    public final static int Code1495 = 1495;
    public final static int Code1496 = 1496;
    public final static int Code1497 = 1497;
    public final static int Code1498 = 1498;
    public final static int Code1499 = 1499;
    public final static int Code1500 = 1500;
    public final static int Code1501 = 1501;
    public final static int Code1502 = 1502;

    public final static int Code1503 = 1503;
    public final static int Code1504 = 1504;
    public final static int Code1505 = 1505;
    public final static int Code1506 = 1506;
    public final static int Code1507 = 1507;
    public final static int Code1508 = 1508;
    public final static int Code1509 = 1509;
    public final static int Code1510 = 1510;
    public final static int Code1511 = 1511;
    public final static int Code1512 = 1512;

    public final static int Code1513 = 1513;
    public final static int Code1514 = 1514;
    public final static int Code1515 = 1515;
    public final static int Code1516 = 1516;
    public final static int Code1517 = 1517;
    public final static int Code1518 = 1518;
    /**
     * Lower run 1467–1492 starts with Code1467.
     */
    public final static int Code1467 = 1467;
    public final static int Code1468 = 1468;
    public final static int Code1469 = 1469;

    public final static int Code1470 = 1470;
    public final static int Code1471 = 1471;
    public final static int Code1472 = 1472;
    public final static int Code1473 = 1473;
    public final static int Code1474 = 1474;
    public final static int Code1475 = 1475;
    public final static int Code1476 = 1476;
    public final static int Code1477 = 1477;
    public final static int Code1478 = 1478;
    public final static int Code1479 = 1479;

    public final static int Code1480 = 1480;
    public final static int Code1481 = 1481;
    public final static int Code1482 = 1482;
    public final static int Code1483 = 1483;
    public final static int Code1484 = 1484;
    public final static int Code1485 = 1485;
    public final static int Code1486 = 1486;
    public final static int Code1487 = 1487;
    public final static int Code1488 = 1488;
    public final static int Code1489 = 1489;

    public final static int Code1490 = 1490;
    public final static int Code1491 = 1491;
    public final static int Code1492 = 1492;
    /**
     * Code1008 closes the 1467–1518 block.
     */
    public final static int Code1008 = 1008;

    /**
     * Block for 1519 through 1570: 1545–1570 first, 1519–1544 second, then Code1009.
     */
    public final static int Code1545 = 1545;
    public final static int Code1546 = 1546;
    public final static int Code1547 = 1547;
    public final static int Code1548 = 1548;
    public final static int Code1549 = 1549;
    public final static int Code1550 = 1550;
    public final static int Code1551 = 1551;
    public final static int Code1552 = 1552;
    public final static int Code1553 = 1553;
    public final static int Code1554 = 1554;

    public final static int Code1555 = 1555;
    public final static int Code1556 = 1556;
    public final static int Code1557 = 1557;
    public final static int Code1558 = 1558;
    public final static int Code1559 = 1559;
    public final static int Code1560 = 1560;
    public final static int Code1561 = 1561;
    public final static int Code1562 = 1562;
    public final static int Code1563 = 1563;
    public final static int Code1564 = 1564;

    public final static int Code1565 = 1565;
    public final static int Code1566 = 1566;
    public final static int Code1567 = 1567;
    public final static int Code1568 = 1568;
    public final static int Code1569 = 1569;
    public final static int Code1570 = 1570;
    /**
     * Lower run 1519–1544 begins here.
     */
    public final static int Code1519 = 1519;
    public final static int Code1520 = 1520;
    public final static int Code1521 = 1521;

    public final static int Code1522 = 1522;
    public final static int Code1523 = 1523;
    public final static int Code1524 = 1524;
    public final static int Code1525 = 1525;
    public final static int Code1526 = 1526;
    public final static int Code1527 = 1527;
    public final static int Code1528 = 1528;
    public final static int Code1529 = 1529;
    public final static int Code1530 = 1530;
    public final static int Code1531 = 1531;

    public final static int Code1532 = 1532;
    public final static int Code1533 = 1533;
    public final static int Code1534 = 1534;
    public final static int Code1535 = 1535;
    public final static int Code1536 = 1536;
    public final static int Code1537 = 1537;
    public final static int Code1538 = 1538;
    public final static int Code1539 = 1539;
    public final static int Code1540 = 1540;
    public final static int Code1541 = 1541;

    public final static int Code1542 = 1542;
    public final static int Code1543 = 1543;
    public final static int Code1544 = 1544;
    /**
     * Code1009 ends the 1519–1570 block.
     */
    public final static int Code1009 = 1009;

    /**
     * Block for 1571 through 1622: upper run 1597–1622, then lower run 1571–1596, then Code1010.
     */
    public final static int Code1597 = 1597;
    public final static int Code1598 = 1598;
    public final static int Code1599 = 1599;
    public final static int Code1600 = 1600;
    public final static int Code1601 = 1601;
    public final static int Code1602 = 1602;
    public final static int Code1603 = 1603;
    public final static int Code1604 = 1604;
    public final static int Code1605 = 1605;
    public final static int Code1606 = 1606;

    public final static int Code1607 = 1607;
    public final static int Code1608 = 1608;
    public final static int Code1609 = 1609;
    public final static int Code1610 = 1610;
    public final static int Code1611 = 1611;
    public final static int Code1612 = 1612;
    public final static int Code1613 = 1613;
    public final static int Code1614 = 1614;
    public final static int Code1615 = 1615;
    public final static int Code1616 = 1616;

    public final static int Code1617 = 1617;
    public final static int Code1618 = 1618;
    public final static int Code1619 = 1619;
    public final static int Code1620 = 1620;
    public final static int Code1621 = 1621;
    public final static int Code1622 = 1622;
    /**
     * Code1571 starts the lower run, ending at 1596.
     */
    public final static int Code1571 = 1571;
    public final static int Code1572 = 1572;
    public final static int Code1573 = 1573;

    public final static int Code1574 = 1574;
    public final static int Code1575 = 1575;
    public final static int Code1576 = 1576;
    public final static int Code1577 = 1577;
    public final static int Code1578 = 1578;
    public final static int Code1579 = 1579;
    public final static int Code1580 = 1580;
    public final static int Code1581 = 1581;
    public final static int Code1582 = 1582;
    public final static int Code1583 = 1583;

    public final static int Code1584 = 1584;
    public final static int Code1585 = 1585;
    public final static int Code1586 = 1586;
    public final static int Code1587 = 1587;
    public final static int Code1588 = 1588;
    public final static int Code1589 = 1589;
    public final static int Code1590 = 1590;
    public final static int Code1591 = 1591;
    public final static int Code1592 = 1592;
    public final static int Code1593 = 1593;

    public final static int Code1594 = 1594;
    public final static int Code1595 = 1595;
    public final static int Code1596 = 1596;
    /**
     * Code1010 closes the 1571–1622 block.
     */
    public final static int Code1010 = 1010;

    /**
     * Block for 1623 through 1674: 1649–1674 first, then 1623–1648, then Code1011.
     */
    public final static int Code1649 = 1649;
    public final static int Code1650 = 1650;
    public final static int Code1651 = 1651;
    public final static int Code1652 = 1652;
    public final static int Code1653 = 1653;
    public final static int Code1654 = 1654;
    public final static int Code1655 = 1655;
    public final static int Code1656 = 1656;
    public final static int Code1657 = 1657;
    public final static int Code1658 = 1658;

    public final static int Code1659 = 1659;
    public final static int Code1660 = 1660;
    public final static int Code1661 = 1661;
    public final static int Code1662 = 1662;
    public final static int Code1663 = 1663;
    public final static int Code1664 = 1664;
    public final static int Code1665 = 1665;
    public final static int Code1666 = 1666;
    public final static int Code1667 = 1667;
    public final static int Code1668 = 1668;

    public final static int Code1669 = 1669;
    public final static int Code1670 = 1670;
    public final static int Code1671 = 1671;
    public final static int Code1672 = 1672;
    public final static int Code1673 = 1673;
    public final static int Code1674 = 1674;
    /**
     * Lower run 1623–1648 begins here.
     */
    public final static int Code1623 = 1623;
    public final static int Code1624 = 1624;
    public final static int Code1625 = 1625;

    public final static int Code1626 = 1626;
    public final static int Code1627 = 1627;
    public final static int Code1628 = 1628;
    public final static int Code1629 = 1629;
    public final static int Code1630 = 1630;
    public final static int Code1631 = 1631;
    public final static int Code1632 = 1632;
    public final static int Code1633 = 1633;
    public final static int Code1634 = 1634;
    public final static int Code1635 = 1635;

    public final static int Code1636 = 1636;
    public final static int Code1637 = 1637;
    public final static int Code1638 = 1638;
    public final static int Code1639 = 1639;
    public final static int Code1640 = 1640;
    public final static int Code1641 = 1641;
    public final static int Code1642 = 1642;
    public final static int Code1643 = 1643;
    public final static int Code1644 = 1644;
    public final static int Code1645 = 1645;

    public final static int Code1646 = 1646;
    public final static int Code1647 = 1647;
    public final static int Code1648 = 1648;
    /**
     * Code1011 ends the 1623–1674 block.
     */
    public final static int Code1011 = 1011;

    /**
     * Block for 1675 through 1726: upper run 1701–1726, lower run 1675–1700, then Code1012.
     */
    public final static int Code1701 = 1701;
    public final static int Code1702 = 1702;
    public final static int Code1703 = 1703;
    public final static int Code1704 = 1704;
    public final static int Code1705 = 1705;
    public final static int Code1706 = 1706;
    public final static int Code1707 = 1707;
    public final static int Code1708 = 1708;
    public final static int Code1709 = 1709;
    public final static int Code1710 = 1710;

    public final static int Code1711 = 1711;
    public final static int Code1712 = 1712;
    public final static int Code1713 = 1713;
    public final static int Code1714 = 1714;
    public final static int Code1715 = 1715;
    public final static int Code1716 = 1716;
    public final static int Code1717 = 1717;
    public final static int Code1718 = 1718;
    public final static int Code1719 = 1719;
    public final static int Code1720 = 1720;

    public final static int Code1721 = 1721;
    public final static int Code1722 = 1722;
    public final static int Code1723 = 1723;
    public final static int Code1724 = 1724;
    public final static int Code1725 = 1725;
    public final static int Code1726 = 1726;
    /**
     * Code1675 opens the lower run, which reaches 1700.
     */
    public final static int Code1675 = 1675;
    public final static int Code1676 = 1676;
    public final static int Code1677 = 1677;

    public final static int Code1678 = 1678;
    public final static int Code1679 = 1679;
    public final static int Code1680 = 1680;
    public final static int Code1681 = 1681;
    public final static int Code1682 = 1682;
    public final static int Code1683 = 1683;
    public final static int Code1684 = 1684;
    public final static int Code1685 = 1685;
    public final static int Code1686 = 1686;
    public final static int Code1687 = 1687;

    public final static int Code1688 = 1688;
    public final static int Code1689 = 1689;
    public final static int Code1690 = 1690;
    public final static int Code1691 = 1691;
    public final static int Code1692 = 1692;
    public final static int Code1693 = 1693;
    public final static int Code1694 = 1694;
    public final static int Code1695 = 1695;
    public final static int Code1696 = 1696;
    public final static int Code1697 = 1697;

    public final static int Code1698 = 1698;
    public final static int Code1699 = 1699;
    public final static int Code1700 = 1700;
    /**
     * Code1012 closes the 1675–1726 block.
     */
    public final static int Code1012 = 1012;

    /**
     * Block for 1727 through 1778: 1753–1778 first, then 1727–1752, then Code1013.
     */
    public final static int Code1753 = 1753;
    public final static int Code1754 = 1754;
    public final static int Code1755 = 1755;
    public final static int Code1756 = 1756;
    public final static int Code1757 = 1757;
    public final static int Code1758 = 1758;
    public final static int Code1759 = 1759;
    public final static int Code1760 = 1760;
    public final static int Code1761 = 1761;
    public final static int Code1762 = 1762;

    public final static int Code1763 = 1763;
    public final static int Code1764 = 1764;
    public final static int Code1765 = 1765;
    public final static int Code1766 = 1766;
    public final static int Code1767 = 1767;
    public final static int Code1768 = 1768;
    public final static int Code1769 = 1769;
    public final static int Code1770 = 1770;
    public final static int Code1771 = 1771;
    public final static int Code1772 = 1772;

    public final static int Code1773 = 1773;
    public final static int Code1774 = 1774;
    public final static int Code1775 = 1775;
    public final static int Code1776 = 1776;
    public final static int Code1777 = 1777;
    public final static int Code1778 = 1778;
    /**
     * Lower run 1727–1752 begins here.
     */
    public final static int Code1727 = 1727;
    public final static int Code1728 = 1728;
    public final static int Code1729 = 1729;

    public final static int Code1730 = 1730;
    public final static int Code1731 = 1731;
    public final static int Code1732 = 1732;
    public final static int Code1733 = 1733;
    public final static int Code1734 = 1734;
    public final static int Code1735 = 1735;
    public final static int Code1736 = 1736;
    public final static int Code1737 = 1737;
    public final static int Code1738 = 1738;
    public final static int Code1739 = 1739;

    public final static int Code1740 = 1740;
    public final static int Code1741 = 1741;
    public final static int Code1742 = 1742;
    public final static int Code1743 = 1743;
    public final static int Code1744 = 1744;
    public final static int Code1745 = 1745;
    public final static int Code1746 = 1746;
    public final static int Code1747 = 1747;
    public final static int Code1748 = 1748;
    public final static int Code1749 = 1749;

    public final static int Code1750 = 1750;
    public final static int Code1751 = 1751;
    public final static int Code1752 = 1752;
    /**
     * Code1013 ends the 1727–1778 block.
     */
    public final static int Code1013 = 1013;

    /**
     * Block for 1779 through 1830: upper run 1805–1830, lower run 1779–1804, then Code1014.
     */
    public final static int Code1805 = 1805;
    public final static int Code1806 = 1806;
    public final static int Code1807 = 1807;
    public final static int Code1808 = 1808;
    public final static int Code1809 = 1809;
    public final static int Code1810 = 1810;
    public final static int Code1811 = 1811;
    public final static int Code1812 = 1812;
    public final static int Code1813 = 1813;
    public final static int Code1814 = 1814;

    public final static int Code1815 = 1815;
    public final static int Code1816 = 1816;
    public final static int Code1817 = 1817;
    public final static int Code1818 = 1818;
    public final static int Code1819 = 1819;
    public final static int Code1820 = 1820;
    public final static int Code1821 = 1821;
    public final static int Code1822 = 1822;
    public final static int Code1823 = 1823;
    public final static int Code1824 = 1824;

    public final static int Code1825 = 1825;
    public final static int Code1826 = 1826;
    public final static int Code1827 = 1827;
    public final static int Code1828 = 1828;
    public final static int Code1829 = 1829;
    public final static int Code1830 = 1830;
    /**
     * Code1779 starts the lower run, ending at 1804.
     */
    public final static int Code1779 = 1779;
    public final static int Code1780 = 1780;
    public final static int Code1781 = 1781;

    public final static int Code1782 = 1782;
    public final static int Code1783 = 1783;
    public final static int Code1784 = 1784;
    public final static int Code1785 = 1785;
    public final static int Code1786 = 1786;
    public final static int Code1787 = 1787;
    public final static int Code1788 = 1788;
    public final static int Code1789 = 1789;
    public final static int Code1790 = 1790;
    public final static int Code1791 = 1791;

    public final static int Code1792 = 1792;
    public final static int Code1793 = 1793;
    public final static int Code1794 = 1794;
    public final static int Code1795 = 1795;
    public final static int Code1796 = 1796;
    public final static int Code1797 = 1797;
    public final static int Code1798 = 1798;
    public final static int Code1799 = 1799;
    public final static int Code1800 = 1800;
    public final static int Code1801 = 1801;

    public final static int Code1802 = 1802;
    public final static int Code1803 = 1803;
    public final static int Code1804 = 1804;
    /**
     * Code1014 closes the 1779–1830 block.
     */
    public final static int Code1014 = 1014;

    /**
     * Block for 1831 through 1882: 1857–1882 first, then 1831–1856, then Code1015, the last block
     * with this shape.
     */
    public final static int Code1857 = 1857;
    public final static int Code1858 = 1858;
    public final static int Code1859 = 1859;
    public final static int Code1860 = 1860;
    public final static int Code1861 = 1861;
    public final static int Code1862 = 1862;
    public final static int Code1863 = 1863;
    public final static int Code1864 = 1864;
    public final static int Code1865 = 1865;
    public final static int Code1866 = 1866;

    public final static int Code1867 = 1867;
    public final static int Code1868 = 1868;
    public final static int Code1869 = 1869;
    public final static int Code1870 = 1870;
    public final static int Code1871 = 1871;
    public final static int Code1872 = 1872;
    public final static int Code1873 = 1873;
    public final static int Code1874 = 1874;
    public final static int Code1875 = 1875;
    public final static int Code1876 = 1876;

    public final static int Code1877 = 1877;
    public final static int Code1878 = 1878;
    public final static int Code1879 = 1879;
    public final static int Code1880 = 1880;
    public final static int Code1881 = 1881;
    public final static int Code1882 = 1882;
    /**
     * Lower run 1831–1856 begins here.
     */
    public final static int Code1831 = 1831;
    public final static int Code1832 = 1832;
    public final static int Code1833 = 1833;

    public final static int Code1834 = 1834;
    public final static int Code1835 = 1835;
    public final static int Code1836 = 1836;
    public final static int Code1837 = 1837;
    public final static int Code1838 = 1838;
    public final static int Code1839 = 1839;
    public final static int Code1840 = 1840;
    public final static int Code1841 = 1841;
    public final static int Code1842 = 1842;
    public final static int Code1843 = 1843;

    public final static int Code1844 = 1844;
    public final static int Code1845 = 1845;
    public final static int Code1846 = 1846;
    public final static int Code1847 = 1847;
    public final static int Code1848 = 1848;
    public final static int Code1849 = 1849;
    public final static int Code1850 = 1850;
    public final static int Code1851 = 1851;
    public final static int Code1852 = 1852;
    public final static int Code1853 = 1853;

    public final static int Code1854 = 1854;
    public final static int Code1855 = 1855;
    public final static int Code1856 = 1856;
    /**
     * Code1015 ends the last block of the repeating pattern. The entries after it follow a
     * different order.
     */
    public final static int Code1015 = 1015;

    /**
     * Code1909 and Code1910 come before the run 1883–1908 that numerically precedes them. The
     * seven-digit codes on the next two lines break the sequence entirely.
     */
    public final static int Code1909 = 1909;
    public final static int Code1910 = 1910;
    /**
     * Code1000001 and Code1000002 are the only seven-digit values here. They fit easily in an int,
     * whose maximum is 2147483647, so no wider type is needed. They share no range with the
     * four-digit codes, so the two sets cannot collide.
     */
    public final static int Code1000001 = 1000001;
    public final static int Code1000002 = 1000002;
    /**
     * Run from 1883 to 1908, 26 values. With Code1909 and Code1910 declared above, the numbers
     * continue to 1910, the highest four-digit code in the class.
     */
    public final static int Code1883 = 1883;
    public final static int Code1884 = 1884;
    public final static int Code1885 = 1885;
    public final static int Code1886 = 1886;
    public final static int Code1887 = 1887;
    public final static int Code1888 = 1888;

    public final static int Code1889 = 1889;
    public final static int Code1890 = 1890;
    public final static int Code1891 = 1891;
    public final static int Code1892 = 1892;
    public final static int Code1893 = 1893;
    public final static int Code1894 = 1894;
    public final static int Code1895 = 1895;
    public final static int Code1896 = 1896;
    public final static int Code1897 = 1897;
    public final static int Code1898 = 1898;

    public final static int Code1899 = 1899;
    public final static int Code1900 = 1900;
    public final static int Code1901 = 1901;
    public final static int Code1902 = 1902;
    public final static int Code1903 = 1903;
    public final static int Code1904 = 1904;
    public final static int Code1905 = 1905;
    public final static int Code1906 = 1906;
    public final static int Code1907 = 1907;
    public final static int Code1908 = 1908;
    /**
     * Code1016 through Code1019 follow without a break. Together with Code1000–Code1015 placed at
     * the block ends above and Code1020–Code1024 below, they fill the numbers from 1000 up to
     * 1024, just below the first run, which starts at 1025.
     */
    public final static int Code1016 = 1016;
    public final static int Code1017 = 1017;
    public final static int Code1018 = 1018;
    public final static int Code1019 = 1019;


    /**
     * Last group, 1020 through 1024, declared after two blank lines at the end of the constants.
     * Code1024 is one below Code1025, the first field in the class.
     */
    public final static int Code1020 = 1020;
    public final static int Code1021 = 1021;
    public final static int Code1022 = 1022;
    public final static int Code1023 = 1023;
    public final static int Code1024 = 1024;

    /**
     * Being private and the only constructor, it stops code outside this class from creating an
     * instance. Since the class is also final, the fields are only ever reached statically. The
     * empty body matches that: there is no instance state to set up.
     */
    private StatusCodes() {
        
    }
}
