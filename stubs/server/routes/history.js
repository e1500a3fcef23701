// History today (历史上的今天): GET /history?month=M&day=D answers
// {"reason":"success","result":[{"year", "month", "day", "des"}, ...],"error_code":0} with the events
// that data/history.json lists under "M-D", in the file's order (the app sorts them by year); the file
// holds two short events for every day of the year, as the screen always asks for the phone's today;
// a month or day out of range answers error_code 1 with an empty result.
const data = require('../data/history.json');

function history(req, res, url, body, send) {
  const month = Number(url.searchParams.get('month'));
  const day = Number(url.searchParams.get('day'));
  const events = data[month + '-' + day];
  if (!events) {
    return send(res, 200, JSON.stringify({ reason: 'date error', result: [], error_code: 1 }), 'application/json');
  }
  const result = events.map(([year, des]) => ({ year, month, day, des }));
  send(res, 200, JSON.stringify({ reason: 'success', result, error_code: 0 }), 'application/json');
}

module.exports = [['/history', history]];
